package com.misalia.basis.errors;

import java.util.List;

import com.misalia.basis.message.OperationResult;

/**
 * Thrown with the issues that the validation of a user's settings found (the expression settings
 * of a dimension): a {@link com.misalia.basis.validation.ValidationException} of the dimension
 * editors.
 */
public class ValidationException extends com.misalia.basis.validation.ValidationException {

    private static final long serialVersionUID = 1L;

    public ValidationException(final List<? extends OperationResult> issues) {
        super(issues);
    }
}
