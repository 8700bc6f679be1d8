/*
 * Task that raises a prepared scripting exception when executed; the finally block marks it
 * finished even though execute never returns normally, so isDone is true after the throw. It may
 * proceed immediately unless an error is set.
 */
package com.misalia.scripting.language.binding.task;

import com.misalia.basis.util.status.Status;
import com.misalia.scripting.language.binding.ScriptingException;

public class ThrowTask extends VoidTask {

    private ScriptingException exception;

    private boolean finished;

    public ThrowTask(ScriptingException exception) {
        this.exception = exception;
    }

    @Override
    public void execute() {
        try {
            throw this.exception;
        } finally {
            this.finished = true;
        }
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
        return finished;
    }
}
