/*
 * Queued by LogonDialogCommand when no application is current after logon. It builds a select-app
 * action from that command's frame, model and captions, and performs it only if the action is
 * executable.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.command.FrameBoundCommand;

class DeferredCheckRunner implements Runnable {
    final LogonDialogCommand owner;

    DeferredCheckRunner(LogonDialogCommand logonDialogCommand) {
        owner = logonDialogCommand;
    }

    @Override
    public void run() {
        ShowDetailDialogAction action = new ShowDetailDialogAction(owner.frame, owner.model, owner.captions);
        if (action.isExecutable()) {
            new FrameBoundCommand(owner.frame, action).perform();
        }
    }
}
