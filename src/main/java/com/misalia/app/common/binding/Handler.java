package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelScope;

/**
 * The scope that a model's actions work on (the open application of the Manager's file actions):
 * they reload when it gives another object.
 */
@FunctionalInterface
public interface Handler<T> extends ModelScope<T> {
}
