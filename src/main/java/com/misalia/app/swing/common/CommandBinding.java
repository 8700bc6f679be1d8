/*
 * Adapts a ButtonAction to a GuardedAction built on a veto chain: both isExecutable and the action
 * itself go to the wrapped command, and AppMenuBar's exit item runs ExitCommand this way.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class CommandBinding extends GuardedAction {
    final ButtonAction command;
    final AppMenuBar owner;

    CommandBinding(AppMenuBar appMenuBar, VetoChain vetoChain, ButtonAction command) {
        super(vetoChain);
        owner = appMenuBar;
        this.command = command;
    }

    @Override
    public boolean isExecutable() {
        return command.isExecutable();
    }

    @Override
    protected void performAction() {
        command.execute();
    }
}
