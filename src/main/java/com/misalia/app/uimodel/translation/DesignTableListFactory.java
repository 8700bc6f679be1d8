/*
 * Each create call wraps a new DesignTableListSource in a ListSourceModel, and that source reads
 * the owner's table list; the selection argument goes unused.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.models.ModelHolder;

class DesignTableListFactory implements ModelFactory {
	final DesignTablesUiModel owner;
	
	DesignTableListFactory(final DesignTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ModelHolder create(final Object selection) {
		return new ListSourceModel(new DesignTableListSource(this));
	}
}
