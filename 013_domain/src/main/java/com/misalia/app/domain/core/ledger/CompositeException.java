package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.basis.error.Issue;
import com.misalia.basis.error.MultiException;

/**
 * Carries several issues as one exception, or a single issue with its cause.
 */
final class CompositeException extends MultiException {

    public CompositeException(List<Issue> issues) {
        super(issues);
    }

    public CompositeException(Issue issue, Throwable throwable) {
        super(issue, throwable);
    }
}
