/*
 * Command that is always enabled and opens an edit dialog on the model's openForCreating result,
 * reloading the owner's model unless the dialog was cancelled.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.AbstractCommand;

class AddUserAction extends AbstractCommand
{
	final UserAccountDialog owner;

	AddUserAction(UserAccountDialog owner)
	{
		super();
		
		this.owner = owner;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	protected void run()
	{
		UserAccountEditDialog dialog = new UserAccountEditDialog(owner.frame, owner.getBindings(), owner.context,
				owner.model.openForCreating());
		
		dialog.setVisible(true);
		
		// The dialog is disposed right after it closes, and its cancelled state is still read
		// afterwards.
		dialog.dispose();
		
		if (dialog.isCancelled())
		{
			return;
		}
		
		owner.model.reload();
	}
}
