package com.misalia.app.common.model;

import com.misalia.app.common.binding.ConfirmAction;

/**
 * An action that a view runs with the user's answer (go on or stop): a subclass performs it with
 * the answer.
 */
public abstract class ConfirmableAction extends ConfirmAction {

    protected ConfirmableAction() {
    }

    /** Performs the action with the user's answer. */
    protected abstract void perform(boolean answer);

    @Override
    protected void onConfirmed(final boolean confirmed) {
        perform(confirmed);
    }
}
