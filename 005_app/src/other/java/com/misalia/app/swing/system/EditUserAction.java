/*
 * Command that opens an edit dialog on the model's openForEditing result and reloads the owner's
 * model unless that dialog was cancelled.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.AbstractCommand;

class EditUserAction extends AbstractCommand
{
	final UserAccountDialog owner;

	EditUserAction(UserAccountDialog owner)
	{
		super();
		
		this.owner = owner;
	}

	@Override
	public boolean isEnabled()
	{
		// Recomputed on each call, so the command follows the model's current selection.
		return (null != owner.model.getSelectedAccount());
	}

	@Override
	protected void run()
	{
		UserAccountEditDialog dialog = new UserAccountEditDialog(owner.frame, owner.getBindings(), owner.context,
				owner.model.openForEditing());
		
		dialog.setVisible(true);
		
		if (dialog.isCancelled())
		{
			return;
		}
		
		owner.model.reload();
	}
}
