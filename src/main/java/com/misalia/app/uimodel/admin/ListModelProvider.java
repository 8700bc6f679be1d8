/*
 * Feeds the model's template list to the selection source: getValue returns the list itself, and
 * each getListModel call builds a new ItemListModel over it, starting at CollectionUtil's default
 * pick, or with none when the list is null.
 */
package com.misalia.app.uimodel.admin;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.document.model.Edition;
import com.misalia.basis.util.collection.CollectionUtil;

import javax.swing.ListModel;

class ListModelProvider implements ListModelSource
{

	final DocumentModel owner;

	ListModelProvider(final DocumentModel owner_) {
		owner = owner_;
	}

	@Override
	public Object getValue() {
		return owner.templates;
	}

	@Override
	public ListModel getListModel() {
		return new ItemListModel(owner,
				owner.templates,
				owner.templates == null ? null
						: CollectionUtil.selectDefault(owner.templates));
	}

}
