/*
 * Label and language editing for the design model's current table. The label is derived from the
 * table and is read-only, so setLabel does nothing. The language is stored on the table, and
 * changing it marks the owner modified.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.basis.label.Label;
import com.misalia.basis.text.label.Language;
import com.misalia.basis.text.labels.TranslationModelBase;

import java.util.Locale;

final class DesignTableTranslationModel extends TranslationModelBase {
	final DesignTableUiModel owner;
	
	DesignTableTranslationModel(final DesignTableUiModel owner) {
		this.owner = owner;
	}

	@Override
	public Label label() {
		return Label.of(owner.currentTable);
	}

	/**
	 * Any label passed in is dropped, which matches isLabelEditable returning false.
	 */
	public void setLabel(Label label) {
	}

	public boolean isLabelEditable() {
		return false;
	}

	public Language getLanguage() {
		return Language.of(owner.currentTable);
	}

	public void setLanguage(final Language language) {
		// The language is written straight onto the current table, which must be loaded. Marking
		// the owner modified then makes the change count as unsaved.
		owner.currentTable.setLanguage(language);
		owner.markModified();
	}

	public boolean isLanguageEditable() {
		// All three must hold: the options state must be enabled, a table must be loaded, and that
		// table must permit language edits. The null check comes before the table is used.
		return owner.options.isEnabled() && owner.currentTable != null &&
				owner.currentTable.isLanguageEditable();
	}

	public boolean isLanguageRequired() {
		return false;
	}

	public Locale[] getLocales() {
		return owner.getLocales();
	}
}
