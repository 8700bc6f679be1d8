/*
 * Task that only records that it ran; it may proceed at once unless an error is set, and counts as
 * done after execute.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.basis.util.status.Status;

public class FlagTask extends VoidTask {

    private boolean executed = false;

    @Override
    public void execute() {
        executed = true;
    }

    @Override
    public Status getStatus() {
        return Status.INSTANT;
    }

    @Override
    protected boolean completesImmediately() {
        return true;
    }

    @Override
    protected boolean isFinished() {
        return executed;
    }
}
