package com.misalia.app.common.core;

import com.misalia.app.common.list.UiModel;

/**
 * The model of a dialog (the system dialogs); a dialog that keeps its state in its own fields has
 * one with no state of its own.
 */
public abstract class DialogModel extends UiModel {

    protected DialogModel() {
    }

    /** Whether the model is busy (its root is disabled), as the system menu's actions read it. */
    public boolean isLocked() {
        return isDisabled();
    }
}
