package com.misalia.app.common.models;

import com.misalia.app.common.list.Condition;

/**
 * Whether the settings or options of a screen may be changed now: a {@link Condition} that the
 * screen's toggles and tables follow.
 */
public interface EnabledState extends Condition {

    boolean isEnabled();

    @Override
    default boolean evaluate() {
        return isEnabled();
    }
}
