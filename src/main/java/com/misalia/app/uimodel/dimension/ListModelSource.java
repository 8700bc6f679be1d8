/*
 * Supplies the member list cache with a key and a list model, both taken from the owner's current
 * state.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ListModelProvider;

import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/**
 * Callbacks for sub-model used for list model caching.
 */
class ListModelSource implements ListModelProvider {

	final ListModelFactory factory;

	ListModelSource(ListModelFactory factory) {
		this.factory = factory;
	}

	/**
	 * The key is Boolean.TRUE while the owner is busy, null with no dimension loaded, and
	 * otherwise the dimension's member list.
	 */
	public Object getKey() {
		if (factory.owner.isBusy()) {
			return Boolean.TRUE;
		}
		if (factory.owner.getDimensionData() == null) {
			return null;
		}
		return factory.owner.getDimensionData().getMembers();
	}

	/**
	 * While busy, the model holds an empty list. Otherwise it holds the members, or an empty list
	 * without data, together with the owner's selected member and a ListSelectionCallback.
	 */
	public ListModel createModel() {
		if (factory.owner.isBusy()) {
			return new com.misalia.app.common.model.SelectionListModel(Collections.emptyList());
		} else {
			List<com.misalia.app.common.dimension.struct.Member> contents = factory.owner.getDimensionData() == null ?
					Collections.EMPTY_LIST : factory.owner.getDimensionData().getMembers();
			return new com.misalia.app.common.model.SelectionListModel(factory.owner, contents,
					factory.owner.getSelectedMember(), new ListSelectionCallback(this));
		}
	}

}
