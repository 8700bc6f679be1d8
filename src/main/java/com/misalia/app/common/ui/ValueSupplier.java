package com.misalia.app.common.ui;

/**
 * Gives the current value of something that can change (the browser form: the editions that a
 * panel offers): a {@link com.misalia.app.common.model.ValueSupplier}.
 *
 * @param <T> the type of the value
 */
public interface ValueSupplier<T> extends com.misalia.app.common.model.ValueSupplier<T> {
}
