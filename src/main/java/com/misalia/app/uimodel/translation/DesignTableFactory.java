/*
 * Each create call wraps a new DesignTableDataSource in a TableSourceModel, and that source reads
 * the table and paste count through this factory's owner.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.models.TableSourceModel;
import com.misalia.framework.ui.models.ModelHolder;

class DesignTableFactory implements ModelFactory {
	final DesignTableUiModel owner;
	
	DesignTableFactory(final DesignTableUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ModelHolder create(final Object selection) {
		return new TableSourceModel(new DesignTableDataSource(this));
	}
}
