package com.misalia.app.common.model;

/**
 * A text that a model of the ledger screens shows in a field (see
 * {@link com.misalia.app.common.binding.TextModel}).
 *
 * @param <T> the type of the value.
 */
public interface TextModel<T> extends com.misalia.app.common.binding.TextModel<T> {
}
