package com.misalia.basis.error;

import java.util.List;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

/**
 * Thrown with the issues a check found, to tell the user what stops an edit.
 */
public class IssueException extends ValidationException {

    public IssueException(final OperationResult issue) {
        super(issue);
    }

    public IssueException(final List<? extends OperationResult> issues) {
        super(issues);
    }
}
