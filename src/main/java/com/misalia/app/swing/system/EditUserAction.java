/*
 * Command that opens the account dialog on an editor for the selected account, then reloads the
 * list unless the dialog's isSaved reports true.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractCommand;

class EditUserAction extends AbstractCommand {
	final UserAccountManagerDialog owner;

	EditUserAction (UserAccountManagerDialog inputOwner) {
		super();
		owner = inputOwner;
	}
	
	@Override
	public boolean canExecute () {
		// Editing needs a selected account; with none, the command reports itself disabled.
		return owner.model.getSelectedAccount() != null;
	}

	@Override
	public void execute() {
		com.misalia.app.swing.system.UserAccountDialog dialog = new com.misalia.app.swing.system.UserAccountDialog(owner.frame, owner.getBundleLoader(), owner.translator, owner.model.createEditor());
		dialog.setVisible(true);
		dialog.dispose();
		if (dialog.isSaved()) {
			return;
		}
		owner.model.load();
	}
}
