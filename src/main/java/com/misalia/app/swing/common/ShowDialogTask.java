/*
 * Runnable queued by DialogManager.onStart: it puts the frame into its wait state through
 * ComponentSizer.beginWait and then makes the new MessageDialog visible.
 */
package com.misalia.app.swing.common;

import java.awt.Container;

import com.misalia.app.common.layout.grid.ComponentSizer;

class ShowDialogTask implements Runnable {
    final DialogManager manager;

    final MessageDialog dialog;

    /**
     * @param manager
     * @param dialog
     */
    ShowDialogTask(DialogManager manager, MessageDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The wait state begins before the dialog is shown; HideDialogTask ends it with endWait.
        ComponentSizer.beginWait((Container) manager.frame);
        dialog.setVisible(true);
    }
}
