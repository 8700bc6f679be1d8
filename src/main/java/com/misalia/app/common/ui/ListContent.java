package com.misalia.app.common.ui;

import javax.swing.ListModel;

import com.misalia.app.common.list.ListSource;

/**
 * A list binding's source: the data the list shows
 * (its value) and the list model made for it.
 */
public interface ListContent extends ListSource {

	Object getData();

	ListModel createModel();

	@Override
	default Object getValue() {
		return getData();
	}

	@Override
	default ListModel getModel() {
		return createModel();
	}
}
