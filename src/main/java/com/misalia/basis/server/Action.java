package com.misalia.basis.server;

/**
 * A server task that a command hands out as one of its steps, in the given step mode.
 */
public abstract class Action extends ServerTask {

    private final StepMode mode;

    protected Action(final StepMode mode) {
        this.mode = mode;
    }

    public StepMode getMode() {
        return mode;
    }
}
