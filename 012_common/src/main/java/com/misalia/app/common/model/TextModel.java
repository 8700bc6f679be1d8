package com.misalia.app.common.model;

/**
 * A text that a model shows in a field, under the name that the ledger screens use (see
 * {@link com.misalia.app.common.binding.TextModel}).
 *
 * @param <T> the type of the value.
 */
public interface TextModel<T> extends com.misalia.app.common.binding.TextModel<T> {
}
