/*
 * Confirm action of a MessageDialog: it can run only while the dialog's type equals
 * MessageDialog.warningType, and it then marks the dialog confirmed and hides it.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

final class WarningConfirmAction extends Executable
{
    final MessageDialog dialog;

    WarningConfirmAction(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean canExecute()
    {
        return dialog.messageType == MessageDialog.warningType;
    }

    @Override
    public void doExecute()
    {
        dialog.confirmed = true;
        dialog.setVisible(false);
    }
}
