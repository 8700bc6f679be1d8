/*
 * Command behind a parameter button, executable while the form model is editable. perform shows a
 * ChoiceDialog built from the field's choices and its current value. After the dialog returns, and
 * unless it was cancelled, a ParameterSelectTask runs over the owner's dispatcher; the dialog is
 * disposed either way.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.label.Label;
import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

import java.util.List;

class ParameterSelectAction extends AbstractCommand {
	final FormGadgetModel parameterModel;
	final int parameterIndex;
	final AbstractBrowserPanel owner;

	ParameterSelectAction(AbstractBrowserPanel owner, FormGadgetModel parameterModel, int parameterIndex) {
		this.owner = owner;
		this.parameterModel = parameterModel;
		this.parameterIndex = parameterIndex;
	}

	@Override
    public boolean isExecutable() {
		return parameterModel.isEditable();
	}

	@Override
    protected void perform() {
		Label d = parameterModel.getFieldValue(parameterIndex);
		List choices = parameterModel.getFieldChoices(parameterIndex);
		ChoiceListModel descriptor =
			new ChoiceListModel(null, choices, d);
		ChoiceDialog selectDialog =
			new ChoiceDialog(owner.frame, descriptor, owner.captions,
				"dialog.title.select.report.paramater");
		selectDialog.setVisible(true);
		// The task gets this dialog to read the selection from, so dispose comes after it.
		if (!selectDialog.isCancelled()) new ParameterSelectTask(this, owner.panelStack, null, selectDialog).execute();
		selectDialog.dispose();
	}
}
