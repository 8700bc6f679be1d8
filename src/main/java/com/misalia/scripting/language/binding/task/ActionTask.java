/*
 * Wraps an engine Action as a task: execute runs it, and both status and completion are read from
 * the action, so the task is done only once the action reports finished.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.app.engine.api.action.Action;
import com.misalia.basis.util.status.Status;

public class ActionTask extends VoidTask {

    private Action action;

    public ActionTask(Action action) {
        this.action = action;
    }

    @Override
    public void execute() {
        action.run();
    }

    @Override
    protected boolean completesImmediately() {
        return false;
    }

    @Override
    public Status getStatus() {
        return action.getStatus();
    }

    @Override
    protected boolean isFinished() {
        return action.isFinished();
    }
}
