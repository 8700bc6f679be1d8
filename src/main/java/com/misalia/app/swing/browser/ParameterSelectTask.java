/*
 * Guarded action run over the dispatcher once a choice is confirmed. It reads the dialog's
 * selection as a Label, stores the field selection for it as the owning panel's point of view,
 * then sets the field value.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.label.Label;
import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class ParameterSelectTask extends GuardedAction {
	final ChoiceDialog dialog;
	final ParameterSelectAction owner;

	ParameterSelectTask(ParameterSelectAction owner,
		VetoChain panelStack, Runnable action, ChoiceDialog dialog) {
		super(panelStack, action);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
    protected void performAction() {
		Label selection = (Label) dialog.getSelection();
		// The point of view is built from the selection before the field value changes.
		owner.owner.selectionHelper.setPointOfView(
			owner.parameterModel.createFieldSelection(
				owner.parameterIndex, selection));
		owner.parameterModel.setFieldValue(owner.parameterIndex, selection);
	}
}
