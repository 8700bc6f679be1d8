package com.misalia.app.common.binding;

import com.misalia.app.common.list.ReadOnlyValue;

/**
 * A read-only value that a view shows (a button's text, the selected form): the subclass gives
 * {@link #getValue()}, computed anew on each read.
 *
 * @param <T> the kind of value the subclass shows
 */
public abstract class ValueProvider<T> extends ReadOnlyValue<Object> implements com.misalia.app.common.ui.Binding {
}
