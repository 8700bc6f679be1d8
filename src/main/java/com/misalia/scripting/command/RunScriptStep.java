/*
 * A single-task step that yields one RunScriptTask at Cause.SECONDARY for its command. Once the
 * task sets executed, createTask returns null.
 */
package com.misalia.scripting.command;

import com.misalia.basis.server.Cause;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.SingleTaskStep;

class RunScriptStep extends SingleTaskStep {

    final RunScriptCommand command;

    boolean executed = false;

    RunScriptStep(final RunScriptCommand command) {
        this.command = command;
    }

    @Override
    public ServerTask createTask() {
        if (!executed) { // the task has not run yet
            return new RunScriptTask(this, Cause.SECONDARY);
        } else {
            return null;
        }
    }

}
