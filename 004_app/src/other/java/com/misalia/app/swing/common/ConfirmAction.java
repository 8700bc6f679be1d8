package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * Command that applies the dialog's model and hides it; whether it is enabled depends on the
 * model's current selection.
 */
class ConfirmAction extends AbstractCommand {

	final FieldsDialog	owner;

	ConfirmAction(FieldsDialog owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEnabled() {
		// Enabled only when both source and target are set; then a value selection, an empty field
		// list or a selected field is enough.
		if (owner.model.sourceField == null)
			return false;
		if (owner.model.targetField == null)
			return false;
		if (owner.model.valueField.getSelection() != null)
			return true;
		if (owner.model.fieldList.getSize() == 0)
			return true;
		if (owner.model.fieldList.getSelectedField() == null)
			return false;
		return true;
	}

	public void confirm() {
		owner.model.commit();
		owner.setVisible(false);
	}
}
