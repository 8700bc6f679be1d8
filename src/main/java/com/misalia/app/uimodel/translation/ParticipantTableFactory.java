/*
 * Builds a new table source model on each call, backed by a new ParticipantTableDataSource that is
 * given this factory and, through it, the owner.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.models.TableSourceModel;
import com.misalia.framework.ui.models.ModelHolder;

class ParticipantTableFactory implements ModelFactory {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableFactory(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ModelHolder create(final Object selection) {
		// The selection argument is not used, so each call returns a separate model and data
		// source.
		return new TableSourceModel(new ParticipantTableDataSource(this));
	}
}
