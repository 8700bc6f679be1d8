package com.misalia.basis.util.lang;

/**
 * Gives a value when asked, such as a panel's selected values or a file chooser made on demand.
 */
public interface OperationResult<T> extends com.misalia.core.util.model.OperationResult<T> {
    T supply();

    /** The value, as the Browser's models read it. */
    @Override
    default T getResult() {
        return supply();
    }
}
