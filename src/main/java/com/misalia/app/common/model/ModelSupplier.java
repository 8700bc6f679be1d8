package com.misalia.app.common.model;

import com.misalia.app.common.ui.UiContext;

/**
 * Supplies a model's current value (its application) to the models that follow it.
 *
 * @param <T> the type of the value supplied
 */
public interface ModelSupplier<T> extends UiContext {
}
