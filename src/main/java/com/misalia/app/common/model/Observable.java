package com.misalia.app.common.model;

import com.misalia.app.common.ui.ObservableValue;

/**
 * A value of a model that views follow (the edition or the participant chosen).
 *
 * @param <T> the type of the value
 */
public interface Observable<T> extends ObservableValue<T> {
}
