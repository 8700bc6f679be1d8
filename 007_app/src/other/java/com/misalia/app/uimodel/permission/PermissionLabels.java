/*
 * Gives the editor's label and dialog-factory value to a label editor. Every read builds a fresh
 * Label or DialogFactory from the editor's current result. A dialog-factory write goes straight
 * into that result and marks the editor dirty.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.basis.text.model.AbstractLabelSource;
import com.misalia.basis.text.model.DialogFactory;
import com.misalia.basis.label.Label;

import java.util.Locale;

final class PermissionLabels extends AbstractLabelSource {
	final PermissionEditor owner;

	PermissionLabels(PermissionEditor owner) {
		this.owner = owner;
	}

	@Override
	public Label label() {
		final Label data = Label.of(owner.getResult());
		return data;
	}

	public void setLabel(Label data) {
	}

	public boolean isEditable() {
		return false;
	}

	public DialogFactory getValue() {
		final DialogFactory data = DialogFactory.of(owner.getResult());
		return data;
	}

	public void setValue(DialogFactory data) {
		owner.getResult().setDialogFactory(data);
		// Marking dirty is the only sign of the change, since the data itself is not copied
		// anywhere.
		owner.markDirty();
	}

	/**
	 * Follows the editor's finished state, so it is disabled until the editor reports it is
	 * finished.
	 */
	public boolean isEnabled() {
		return owner.isFinished();
	}

	public boolean isHidden() {
		return false;
	}

	public Locale[] getLocales() {
		return owner.getLocales();
	}
}
