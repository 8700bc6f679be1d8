package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.basis.message.Message;
import com.misalia.basis.error.MultiException;

/**
 * Carries several issues as one exception, or a single issue with its cause.
 */
final class CompositeException extends MultiException {

    public CompositeException(List<Message> issues) {
        super(issues);
    }

    public CompositeException(Message issue, Throwable throwable) {
        super(issue, throwable);
    }
}
