package com.misalia.app.common.view;

/**
 * The base of a {@link FlagAction}: a subclass says when it is enabled and submits with the flag
 * in {@link #performSubmit(boolean)}.
 */
public abstract class AbstractFlagAction implements FlagAction {

    protected AbstractFlagAction() {
    }

    @Override
    public void commit(boolean value) {
        performSubmit(value);
    }

    protected abstract void performSubmit(boolean value);
}
