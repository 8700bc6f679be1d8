package com.misalia.app.uimodel.translation;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.WindowHolder;

import javax.swing.ListModel;

/**
 * List binding for the design tables. The owner's table choice list serves both as the key and as
 * the content wrapped in a WindowHolder.
 */
class DesignTableListSource implements ListSource {
	final DesignTableListFactory owner;
	
	DesignTableListSource(final DesignTableListFactory owner) {
		this.owner = owner;
	}

	public Object getKey() {
		// The same list object is returned until the owner's tables field is replaced, so
		// replacing that list is what changes this key.
		return owner.owner.getTables();
	}

	public ListModel createListModel() {
		return new WindowHolder(owner.owner.getTables());
	}
}
