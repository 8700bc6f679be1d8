/*
 * Applies a confirmed dialog choice to one form field, run through the guarded-action base class
 * with the owner's swing context.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.swing.guard.GuardedAction;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.core.app.choice.AppChoice;

class ParameterApplyAction extends GuardedAction {
	final ChoiceDialog dialog; 
	final ParameterDialogAction owner;

	ParameterApplyAction(final ParameterDialogAction owner, final WeakListeners swingContext, 
			final Runnable runnable, final ChoiceDialog dialog) {
		super(swingContext, runnable);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	protected void doRun() {
		AppChoice choice = (AppChoice) dialog.getSelection();
		// Stores the point of view built for this field and choice before setting the choice on
		// the model; both steps use the dialog action's field index.
		owner.owner.gadgetSettings.setPov(owner.model.createPointOfView(owner.index, choice));
		owner.model.setFieldChoice(owner.index, choice);
	}
}
