/*
 * Runnable that only asks the menu bar to schedule its initial logon command.
 */
package com.misalia.app.swing.common;

class ShowLaterRunner implements Runnable {
    final AppMenuBar owner;

    ShowLaterRunner(AppMenuBar appMenuBar) {
        owner = appMenuBar;
    }

    @Override
    public void run() {
        owner.scheduleInitialCommand();
    }
}
