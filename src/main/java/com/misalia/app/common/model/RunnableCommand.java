package com.misalia.app.common.model;

import com.misalia.framework.ui.command.Command;

/**
 * A command that runs a runnable; none runs for null.
 */
public class RunnableCommand implements Command {

    private final Runnable runnable;

    public RunnableCommand(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void execute() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
