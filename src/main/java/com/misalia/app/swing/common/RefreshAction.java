/*
 * The command behind the dialog's garbage-collection button: it asks the session to collect
 * garbage, stores a fresh SystemInfo on the dialog and redisplays it.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

final class RefreshAction extends AbstractCommand {
    final SystemInfoDialog dialog;

    /**
     * @param dialog
     */
    RefreshAction(SystemInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void execute() {
        dialog.session.collectGarbage();
        // Replaced before refreshValues, because refreshValues reads dialog.info.
        dialog.info = dialog.session.getSystemInfo();
        dialog.refreshValues();
    }
}
