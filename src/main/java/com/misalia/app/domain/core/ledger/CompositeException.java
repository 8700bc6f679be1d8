/*
 * Package-local composite exception that passes either a list of issue messages or one message
 * with its cause straight to the shared superclass.
 */
package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.basis.message.Message;

final class CompositeException extends com.misalia.basis.error.CompositeException {

    public CompositeException(List<Message> issues) {
        super(issues);
    }

    public CompositeException(Message issue, Throwable throwable) {
        super(issue, throwable);
    }
}
