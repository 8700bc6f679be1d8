/*
 * Close action for a MessageDialog: always executable, it clears the dialog's confirmed flag and
 * hides it, so the caller reads false.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

final class DismissAction extends Executable
{
    final MessageDialog dialog;

    DismissAction(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean canExecute()
    {
        return true;
    }

    @Override
    public void doExecute()
    {
        dialog.confirmed = false;
        dialog.setVisible(false);
    }
}
