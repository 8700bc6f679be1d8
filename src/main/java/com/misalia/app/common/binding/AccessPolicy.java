package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;

/**
 * Whether the user may edit what a screen shows now: a condition that the basic administration
 * screens ask through {@link #canEdit()}.
 */
public interface AccessPolicy extends Condition {

    /** Whether the user may edit now: whether the condition holds. */
    default boolean canEdit() {
        return evaluate();
    }
}
