package com.misalia.basis.server;

import com.misalia.basis.common.CommandContext;

import java.io.Serializable;

/**
 * Work the server runs as a sequence of steps: nextStep gives each step in turn, then null. A task
 * is itself a step of the command or task that hands it out: executing it runs all its steps,
 * between start and finish.
 */
public abstract class Task implements CommandStep, Serializable {

    /**
     * @return the next step, or null when the task has ended
     */
    public abstract CommandStep nextStep();

    /**
     * Called before the first step runs; does nothing unless the task needs it.
     */
    public void start() {
    }

    /**
     * Called after the last step has run; does nothing unless the task needs it.
     */
    public void finish() {
    }

    /**
     * Runs the steps one after another in the given context until nextStep gives null.
     */
    @Override
    public void execute(final CommandContext context) {
        start();
        for (CommandStep step = nextStep(); step != null; step = nextStep()) {
            step.execute(context);
        }
        finish();
    }
}
