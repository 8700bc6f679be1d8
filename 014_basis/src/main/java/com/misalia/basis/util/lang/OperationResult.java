package com.misalia.basis.util.lang;

/**
 * Gives a value when asked, such as a panel's selected values or a file chooser made on demand.
 */
public interface OperationResult<T> {
    T supply();
}
