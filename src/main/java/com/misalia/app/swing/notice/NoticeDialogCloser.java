/*
 * Closes a NoticeViewDialog by hiding it and then running the dialog's okAction when that action
 * is enabled, so closing the notice also triggers the follow-up action.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.support.CloseAction;

import java.awt.Window;

public final class NoticeDialogCloser extends CloseAction {
    final NoticeViewDialog dialog;

    public NoticeDialogCloser(final NoticeViewDialog dialog, Window window) {
        super(window);
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void closeDialog() {
        dialog.setVisible(false);
        if (dialog.okAction.isEnabled()) {
            dialog.okAction.execute();
        }
    }
}
