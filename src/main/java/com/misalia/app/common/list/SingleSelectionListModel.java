package com.misalia.app.common.list;

import com.misalia.app.common.model.SelectionListener;

import javax.swing.ListModel;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * 一つの項目を選択できる {@code ListModel} です。選択がないときの位置は -1 です。
 *
 * @param <T> アイテムの型。
 */
public interface SingleSelectionListModel<T> extends ListModel {

	int getSelectedIndex();

	void setSelectedIndex(int index);

	T getSelectedItem();

	void setSelectedItem(T item);

	void addSelectionListener(SelectionListener listener);

	/** Removes every item; a model whose items come from elsewhere refuses. */
	default void clearItems() {
		throw new UnsupportedOperationException();
	}

	/** A model that keeps its listeners for its lifetime refuses. */
	default void removeSelectionListener(BindingNode listener) {
		throw new UnsupportedOperationException();
	}
}
