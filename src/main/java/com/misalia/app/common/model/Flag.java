package com.misalia.app.common.model;

import com.misalia.app.common.list.Condition;

/**
 * A condition that a selector's controls follow, as the editors ask it ({@link #isSet()}); every
 * {@link com.misalia.app.common.ui.ModelContext} is one.
 */
public interface Flag extends Condition {

    /** Whether the condition holds now. */
    default boolean isSet() {
        return evaluate();
    }
}
