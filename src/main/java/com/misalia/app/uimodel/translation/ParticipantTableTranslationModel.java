/*
 * Gives label editors a view of the owner's current table in which label and language can never be
 * edited or required.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.basis.label.Label;
import com.misalia.basis.text.label.Language;
import com.misalia.basis.text.labels.TranslationModelBase;

import java.util.Locale;

/**
 * Read-only translation view. Label and language come from the current table, and both setters
 * ignore their argument.
 */
final class ParticipantTableTranslationModel extends TranslationModelBase {
	final ParticipantTranslationTablesUiModel owner;
	
	ParticipantTableTranslationModel(final ParticipantTranslationTablesUiModel owner) {
		this.owner = owner;
	}

	@Override
	public Label label() {
		// currentTable is passed as it stands, so it is null whenever the owner has no selection.
		return Label.of(owner.currentTable);
	}

	public void setLabel(Label label) {
	}

	public boolean isLabelEditable() {
		return false;
	}

	public Language getLanguage() {
		return Language.of(owner.currentTable);
	}

	public void setLanguage(final Language language) {
	}

	public boolean isLanguageEditable() {
		return false;
	}

	public boolean isLanguageRequired() {
		return false;
	}

	public Locale[] getLocales() {
		// Locales come from the owner, not from the table.
		return owner.getLocales();
	}
}
