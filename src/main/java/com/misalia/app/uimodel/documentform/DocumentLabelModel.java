/*
 * Label model that reads and writes the label and style of the DocumentSettingsPanel's document
 * and fires the panel's change event after each write. Editability and the locale list come from
 * the panel.
 */
package com.misalia.app.uimodel.documentform;

import java.util.Locale;

import com.misalia.basis.text.label.AbstractLabelModel;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.label.LabelStyle;

final class DocumentLabelModel extends AbstractLabelModel {

	final DocumentSettingsPanel owner;

	DocumentLabelModel(final DocumentSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public Label label() {
		return Label.of(owner.document);
	}

	public void setLabel(final Label label) {
		owner.document.setLabel(label);
		owner.fireChanged();
	}

	public boolean isEditable() {
		return owner.isEditable();
	}

	public LabelStyle getStyle() {
		return LabelStyle.of(owner.document);
	}

	public void setStyle(final LabelStyle style) {
		owner.document.setStyle(style);
		owner.fireChanged();
	}

	/**
	 * Writability mirrors isEditable; both delegate to the panel.
	 */
	public boolean isWritable() {
		return owner.isEditable();
	}

	public boolean isRequired() {
		return false;
	}

	public Locale[] getLocales() {
		return owner.getLocaleArray();
	}

}
