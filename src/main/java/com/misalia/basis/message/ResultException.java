package com.misalia.basis.message;

import java.util.List;

import com.misalia.basis.validation.ValidationException;

/**
 * Thrown with the results of an operation that failed, which a log or a dialog shows one by one.
 */
public class ResultException extends ValidationException {

    public ResultException(OperationResult result) {
        super(result);
    }

    public ResultException(List<? extends OperationResult> results) {
        super(results);
    }
}
