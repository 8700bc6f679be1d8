/*
 * Confirm command of a FieldsDialog. It is enabled once the dialog model has a type code and a
 * language tag, plus either a selected candidate, no choices at all, or a selected choice. Running
 * it submits the model and then hides the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

class ConfirmAction extends AbstractCommand {

	final FieldsDialog	owner;

	ConfirmAction(FieldsDialog owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled() {
		if (owner.model.typeCode == null)
			return false;
		if (owner.model.languageTag == null)
			return false;
		if (owner.model.candidates.getSelected() != null)
			return true;
		if (owner.model.choices.getSize() == 0)
			return true;
		if (owner.model.choices.getSelected() == null)
			return false;
		return true;
	}

	protected void doExecute() {
		owner.model.submit();
		owner.setVisible(false);
	}
}
