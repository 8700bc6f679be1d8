package com.misalia.app.common.ui;


/**
 * An action of a view model that the view's buttons run. Whether it may run is
 * {@link #canExecute()}, {@link #isExecutable()} or {@link #isAvailable()}.
 */
public interface UiAction extends Command, com.misalia.app.common.binding.UiAction {

    @Override
    default boolean canExecute() {
        return isAvailable();
    }

    /** Whether the action may run now (= canExecute). */
    default boolean isAvailable() {
        return isExecutable();
    }

    /** Whether the action may run now, as the dialogs' buttons ask it. */
    default boolean canPerform() {
        return isEnabled();
    }
}
