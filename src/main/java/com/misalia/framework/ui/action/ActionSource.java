package com.misalia.framework.ui.action;

/**
 * An action that buttons and menu items are bound to.
 *
 * <p>Implementations override one name of each pair; by default isEnabled asks canExecute and
 * execute calls reset.</p>
 */
public interface ActionSource {

    /** Whether the action can run now. */
    default boolean isEnabled() {
        return canExecute();
    }

    default boolean canExecute() {
        return true;
    }

    /** Runs the action. */
    default void execute() {
        reset();
    }

    default void reset() {
    }
}
