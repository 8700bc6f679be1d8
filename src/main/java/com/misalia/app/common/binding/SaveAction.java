package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ConfirmableTask;

/**
 * An action that saves once the user has answered how (save(named)); it is ready while isSavable
 * says so. Applied, set or run, it reaches save as a {@link ConfirmableTask} reaches onConfirmed.
 */
public abstract class SaveAction extends ConfirmableTask {

    protected SaveAction() {
    }

    /** Whether there is something to save; true unless a subclass says otherwise. */
    public boolean isSavable() {
        return true;
    }

    @Override
    public boolean isReady() {
        return isSavable();
    }

    @Override
    protected void onConfirmed(boolean confirmed) {
        save(confirmed);
    }

    /**
     * Saves.
     *
     * @param named the user's answer
     */
    protected void save(boolean named) {
    }
}
