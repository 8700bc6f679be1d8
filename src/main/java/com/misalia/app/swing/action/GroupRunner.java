package com.misalia.app.swing.action;

/**
 * Starts the listeners of a group on the event dispatch thread (see ActionGroup.runOnEventThread).
 */
final class GroupRunner implements Runnable {

    private final ActionGroup group;

    GroupRunner(ActionGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        group.runAll();
    }
}
