package com.misalia.app.common.binding;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.BooleanProperty;

/**
 * A check box's state that a model computes: a {@link BooleanProperty} of the model, which may
 * show no state at all (empty).
 */
public abstract class AbstractToggleState extends BooleanProperty implements ToggleState {

    protected AbstractToggleState(UiModel owner) {
        super(owner);
    }

    /** Whether the toggle shows no state; by default it always shows one. */
    public boolean isEmpty() {
        return false;
    }
}
