package com.misalia.core.util.model;

/**
 * A result that is set and read again (a browser form's: the edition that its panels start
 * from); none until one is set.
 *
 * @param <T> the type of the result
 */
public class DefaultOperationResult<T> implements com.misalia.basis.util.lang.OperationResult<T> {

    private T result;

    public DefaultOperationResult() {
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public T supply() {
        return result;
    }
}
