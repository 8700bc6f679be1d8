package com.misalia.app.common.ui;

/**
 * Actions that a model hands out in place of a real one.
 */
public final class Actions {

    /** The action that does nothing: given where the choice asked for is the one already made. */
    public static final UiAction NOOP = new UiAction() {
        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void execute() {
        }
    };

    private Actions() {
    }
}
