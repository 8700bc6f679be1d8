package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelScope;

/**
 * The object that a model's actions work on, as the Manager's file actions take their scope: the
 * open application.
 *
 * @param <T> the type of the object
 */
public interface ModelHost<T> extends ModelScope<T> {
}
