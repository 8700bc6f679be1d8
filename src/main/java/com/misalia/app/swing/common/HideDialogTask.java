/*
 * Runs after the outermost operation finishes. It lets a still-open dialog be closed, ends the
 * frame's wait state and starts a 10000 ms single-shot DismissTimer for the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.layout.grid.ComponentSizer;

class HideDialogTask implements Runnable {
    final DialogManager manager;

    final MessageDialog dialog;

    /**
     * @param manager
     * @param dialog
     */
    HideDialogTask(DialogManager manager, MessageDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Setting stayWhenFinished enables the close guard, so the user can close the dialog from
        // here on.
        if (!dialog.canClose()) {
            dialog.setStayWhenFinished(true);
        }
        ComponentSizer.endWait(manager.frame);
        DismissTimer closeTimer = new DismissTimer(dialog, 10000);
        closeTimer.start();
    }
}
