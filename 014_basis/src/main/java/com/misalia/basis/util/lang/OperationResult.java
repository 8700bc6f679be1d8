package com.misalia.basis.util.lang;

/**
 * Gives a value when asked, such as a panel's selected values or a file chooser made on demand.
 */
public interface OperationResult<T> extends com.misalia.core.util.model.OperationResult<T> {
    T supply();

    /** The value, under the name that 009's browser models read it by. */
    @Override
    default T getResult() {
        return supply();
    }
}
