/*
 * Action behind one field's button: it is enabled while the form gadget model is available, and it
 * shows a choice dialog that lists that field's items with the current page preselected.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.framework.SimpleAction;
import com.misalia.app.common.mlgadgets.ChoiceDialog;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.core.app.choice.AppChoice;

import java.util.List;

class ParameterDialogAction extends SimpleAction {
	final FormGadgetModel model; 
	final int index;
	final FormPanelBase owner;
	
	ParameterDialogAction(final FormPanelBase owner, final FormGadgetModel formGadget, final int index) {
		super();
		this.owner = owner;
		model = formGadget;
		this.index = index;
	}
	
	@Override
	public boolean canExecute() {
		return model.isAvailable();
	}

	@Override
	protected void doExecute() {
		final AppChoice choice = model.getFieldPage(index);
		final List<AppChoice> list = model.getFieldItems(index);
		// The list model also receives the context's locale.
		final ChoiceListModel listModel = new ChoiceListModel(list, choice, owner.gadgetContext.getLocale());
		final ChoiceDialog dialog = new ChoiceDialog(owner.frame, listModel, owner.messages, 
			"dialog.title.select.report.paramater");
		dialog.setVisible(true);
		// isConfirmed is read after setVisible returns; only a confirmed dialog applies its
		// selection, through a ParameterApplyAction on the owner's swing context.
		if (dialog.isConfirmed()) {
			new ParameterApplyAction(this, owner.swingContext, null, dialog).execute();
		}
		// Disposed on both paths, whether the dialog was confirmed or not.
		dialog.dispose();
	}
}
