package com.misalia.core.util.observable;

import com.misalia.app.common.ui.ObservableValue;

/**
 * A value that its listeners follow, such as whether an editor is enabled.
 *
 * @param <T> the type of the value
 */
public interface Observable<T> extends ObservableValue<T> {
}
