package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ObservableValue;

/**
 * A text that a model shows in a field or a label, and, where it is editable, takes from it.
 *
 * @param <T> the type of the value.
 */
public interface TextModel<T> extends ObservableValue<T> {
}
