package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.ListSourceModel;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.models.ModelHolder;

/**
 * Factory that the selection notifier uses to build the table list model for the participant
 * tables view.
 */
class ParticipantTableListFactory implements ModelFactory {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableListFactory(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public ModelHolder create(final Object selection) {
		return new ListSourceModel(new ParticipantTableListSource(this));
	}
}
