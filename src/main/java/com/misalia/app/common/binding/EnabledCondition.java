package com.misalia.app.common.binding;

import com.misalia.app.common.list.Condition;

/**
 * Decides whether the controls bound to it are enabled.
 */
public interface EnabledCondition extends Condition {

    /** Whether the controls stay disabled whatever the state of the model. */
    boolean isAlwaysDisabled();
}
