/*
 * Runnable that calls Manager.launch with the command line arguments stored at construction.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CommandLineArgs;

final class ManagerRefreshTask implements Runnable {

    final CommandLineArgs target;

    ManagerRefreshTask(CommandLineArgs target) {
        this.target = target;
    }

    public void run() {
        Manager.launch(this.target);
    }
}
