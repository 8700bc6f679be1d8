/*
 * Adapts a framework Command to a GuardedAction so it can be tied to the menu bar's listener set;
 * executability and execution are both forwarded unchanged to the wrapped command.
 */
package com.misalia.app.swing.common;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.framework.ui.command.Command;

class CommandWrapper extends GuardedAction {
    final Command command;
    final MainMenuBar owner;

    CommandWrapper(MainMenuBar owner,
                   WeakListenerSet listeners,
                   Command command) {
        super(listeners);
        this.owner = owner;
        this.command = command;
    }

    @Override
    public boolean isExecutable() {
        return this.command.isExecutable();
    }

    @Override
    protected void performAction() {
        this.command.execute();
    }
}
