package com.misalia.app.uimodel.toolbar;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.item.Item;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.client.command.CommandExecutor;

/**
 * The Browser's translation tables: those of the application open, for the participant chosen in
 * its edition screen. The table last chosen is kept in the preferences and shown first.
 */
public final class EditionToolbar extends ToolbarModel {

	private static final String PREFERRED_TABLE = "browser_translation_table";

	private final RecordRepository module;

	private final ServerUrlWindow participant;

	private final PreferenceStore preferences;

	public EditionToolbar(CommandExecutor executor, RecordRepository module, ServerUrlWindow participant,
			PreferenceStore preferences) {
		this.module = module;
		this.participant = participant;
		this.preferences = preferences;
		setExecutor(executor);
	}

	@Override
	protected ApplicationId getApplication() {
		return module;
	}

	/**
	 * The participant chosen: a participant id, or an item whose value is one.
	 */
	@Override
	protected ParticipantId getParticipant() {
		if (participant instanceof Item && !(participant instanceof ParticipantId)) {
			return (ParticipantId) ((Item<?>) participant).getValue();
		}
		return (ParticipantId) participant;
	}

	@Override
	protected String getPreferredTable() {
		return preferences.get(PREFERRED_TABLE, null);
	}

	@Override
	protected void onTableChosen(LabeledValue<TranslationTableId> table) {
		preferences.put(PREFERRED_TABLE, String.valueOf(table.label()));
	}
}
