/*
 * Closes the form-selection dialog, enabled only while its model has a selected form; clearing the
 * dialog's shown flag marks the close as a choice.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;

final class CloseAction extends AbstractCommand
{
	final FormSelectDialog dialog;
	
	CloseAction(final FormSelectDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public boolean isEnabled()
	{
		return dialog.formModel.getSelectedFormRef() != null;
	}
	
	@Override
	public void execute()
	{
		dialog.shown = false;
		dialog.setVisible(false);
	}
}
