/*
 * Runs the menu bar's logon command on the event thread, but only when it reports executable; for
 * example, it is skipped while the model is locked.
 */
package com.misalia.app.swing.common;

class InitialCommandRunner implements Runnable {
    final AppMenuBar owner;

    InitialCommandRunner(AppMenuBar appMenuBar) {
        owner = appMenuBar;
    }

    @Override
    public void run() {
        if (owner.logonCommand.isExecutable()) {
            owner.logonCommand.execute();
        }
    }
}
