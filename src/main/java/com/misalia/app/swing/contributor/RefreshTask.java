/*
 * Runs the panel's acceptanceAction only if canExecute still returns true at the moment the task
 * runs.
 */
package com.misalia.app.swing.contributor;

class RefreshTask implements Runnable {
    final ContributorPanel panel;

    RefreshTask(ContributorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!panel.acceptanceAction.canExecute()) {
            return;
        }
        panel.acceptanceAction.execute();
    }
}
