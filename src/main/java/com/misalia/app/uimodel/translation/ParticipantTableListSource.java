package com.misalia.app.uimodel.translation;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.collection.ListUtil;

import javax.swing.ListModel;

/**
 * List binding for the participant's table choices. The owner's current list of rows is both the
 * key and the content. The first entry is the initial choice, and a ParticipantTableSelector built
 * from this source goes into the WindowHolder too.
 */
class ParticipantTableListSource implements ListSource {
	final ParticipantTableListFactory owner;
	
	ParticipantTableListSource(final ParticipantTableListFactory owner) {
		this.owner = owner;
	}

	public Object getKey() {
		// The key changes only when reloadTableList replaces the owner's list with a new object.
		return owner.owner.getTableRows();
	}

	public ListModel createListModel() {
		// The same list is read here and again for the holder below; both reads return the owner's
		// current field.
		final Choice firstRow = (Choice) ListUtil.first(owner.owner.getTableRows());
		return new WindowHolder(owner.owner, owner.owner.getTableRows(), firstRow, new ParticipantTableSelector(this));
	}
}
