package com.misalia.core.model.result;

/**
 * Gives a value when asked (in the browser panels: the file chooser made on demand): a
 * {@link com.misalia.basis.util.lang.OperationResult}.

 *
 * @param <T> the type of the value
 */
public interface OperationResult<T> extends com.misalia.basis.util.lang.OperationResult<T> {
}
