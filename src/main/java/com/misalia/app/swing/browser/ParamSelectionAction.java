package com.misalia.app.swing.browser;

import com.misalia.base.core.report.ReportParam;
import com.misalia.app.common.mlgadgets.ParamDialog;
import com.misalia.app.common.mlgadgets.ParamDialogModel;
import com.misalia.app.common.binding.ActionItem;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

import java.util.List;

/**
 * Action for selecting parameter values for a single selection parameter.
 */
class ParamSelectionAction extends ActionItem {
	final FormGadgetsAccess paramModel;
	final int index;
	final FormSelectionPanel owner;

	ParamSelectionAction(FormSelectionPanel owner, FormGadgetsAccess model, int index) {
		this.owner = owner;
		this.paramModel = model;
		this.index = index;
	}

	/**
	 * Depends only on the editability of the whole parameter model, so every parameter button is
	 * enabled or disabled together.
	 */
	@Override
	public boolean isEnabled() {
		return paramModel.isEditable();
	}

	/**
	 * Show a dialog for choosing the parameter value and apply the choice unless the dialog was cancelled.
	 */
	protected void performAction() {
		ReportParam param = paramModel.getParam(index);
		List choices = paramModel.getChoices(index);
		ParamDialogModel dialogModel = new ParamDialogModel(choices, param, owner.captions.getLocale());
		ParamDialog dialog = new ParamDialog(owner.frame, dialogModel, owner.bundle, "dialog.title.select.report.paramater");
		// The cancelled check right after relies on setVisible returning only after the dialog has
		// closed.
		dialog.setVisible(true);
		if (!dialog.isCancelled()) {
			// Passes no callback. The task reads the chosen value from this dialog.
			new ParamSelectionTask(this, owner.tabs, null, dialog).start();
		}
		// Disposed whether or not the choice was applied.
		dialog.dispose();
	}
}
