package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

/**
 * A step that runs the task createTask gives; a null task runs nothing.
 */
public abstract class SingleTaskStep implements CommandStep {

    public abstract ServerTask createTask();

    @Override
    public void execute(final CommandContext context) {
        final ServerTask task = createTask();
        if (task != null) {
            task.execute(context);
        }
    }
}
