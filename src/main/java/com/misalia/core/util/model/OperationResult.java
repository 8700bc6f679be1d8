package com.misalia.core.util.model;

/**
 * The result that something gives when asked (in the browser models: the edition that a panel
 * starts from).
 *
 * @param <T> the type of the result
 */
public interface OperationResult<T> {

    T getResult();
}
