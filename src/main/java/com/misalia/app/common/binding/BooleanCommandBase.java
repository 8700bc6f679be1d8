package com.misalia.app.common.binding;

/**
 * The base of a {@link BooleanCommand}: a subclass says when it is enabled and does its work with
 * the flag in {@link #doExecute(boolean)}.
 */
public abstract class BooleanCommandBase implements BooleanCommand {

    protected BooleanCommandBase() {
    }

    @Override
    public void commit(boolean value) {
        doExecute(value);
    }

    /** Does the command's work with the flag it is applied with. */
    protected abstract void doExecute(boolean value);
}
