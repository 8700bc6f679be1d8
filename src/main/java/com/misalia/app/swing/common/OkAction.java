/*
 * Confirms the entry dialog: it is enabled only once a title and a name are entered, then it
 * notifies the handler and hides the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.framework.ui.action.Action2;

/**
 * Nimmt den Dialogabschluss entgegen.
 */
class OkAction extends Action2 {
	
	final EntryEditDialog dialog;
	


	OkAction(EntryEditDialog dialog) {
		this.dialog = dialog;
	}



	@Override
	public boolean isEnabled() {
		if (dialog.model.titleText == null)
			return false;
		
		if (dialog.model.nameText == null)
			return false;
		
		if (dialog.model.titleSelector.getSelectedItem() != null)
			return true;
		
		// With no entry selected, an empty value list or a selected value is enough.
		if (dialog.model.valueSelector.getSize() == 0)
			return true;
		
		return dialog.model.valueSelector.getSelectedItem() != null;
	}



	public void perform() {
		dialog.model.notifyHandler();
		dialog.setVisible(false);
	}
}
