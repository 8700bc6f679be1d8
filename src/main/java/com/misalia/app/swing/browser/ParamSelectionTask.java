/*
 * A GuardedAction that applies the value chosen in a parameter dialog to the parameter at the
 * owning action's index.
 */
package com.misalia.app.swing.browser;

import com.misalia.base.core.report.ReportParam;
import com.misalia.app.common.mlgadgets.ParamDialog;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.action.GuardedAction;

class ParamSelectionTask extends GuardedAction {
	final ParamDialog dialog;
	final ParamSelectionAction owner;

	ParamSelectionTask(ParamSelectionAction owner, ActionGroup reportAction, Runnable callback, ParamDialog dialog) {
		super(reportAction, callback);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	protected void performAction() {
		ReportParam newParam = (ReportParam) dialog.getSelectedValue();
		// The edit is created and recorded before setParam, so createEdit is called while the
		// model still holds the previous parameter.
		owner.owner.helper.addEdit(owner.paramModel.createEdit(owner.index, newParam));
		owner.paramModel.setParam(owner.index, newParam);
	}
}
