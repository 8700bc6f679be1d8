package com.misalia.app.common.execution;

import com.misalia.basis.label.Labeled;

/**
 * The context a contextual task runs in: its kind and its label, which messages about the task name.
 */
public interface ExecutionContext extends Labeled {

    Enum<?> getType();
}
