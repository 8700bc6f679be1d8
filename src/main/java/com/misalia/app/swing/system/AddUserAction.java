/*
 * Command that opens the account dialog on a new editor from the manager's model, then reloads the
 * model's list unless the dialog's isSaved reports true.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractCommand;

class AddUserAction extends AbstractCommand {
	final UserAccountManagerDialog owner;

	AddUserAction (UserAccountManagerDialog inputOwner) {
		super();
		owner = inputOwner;
	}

	@Override
	public boolean canExecute() {
		// Adding needs no selection, so the command stays enabled.
		return  true;
	}

	@Override
	public void execute() {

		com.misalia.app.swing.system.UserAccountDialog dialog = new com.misalia.app.swing.system.UserAccountDialog (owner.frame, owner.getBundleLoader(), owner.translator, owner.model.createNewEditor());
		dialog.setVisible(true);
		dialog.dispose();
		if (dialog.isSaved()) {
			return;
		}
		owner.model.load();
	}
}
