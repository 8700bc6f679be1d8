package com.misalia.core.messages;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;

/**
 * The log that a form gadget's tasks report to: it is told when a task begins, prints each of its
 * messages and is told when it ends. A {@link com.misalia.base.context.AccountStore}, so a task's
 * log is also the listener of its background work.
 */
public interface AccountStore extends com.misalia.base.context.AccountStore {

    /** Prints a message of the task. */
    default void print(final OperationResult message) {
        onResult(message);
    }

    /** Prints a text that is already in its reader's language (a validation message's text). */
    default void print(final String text) {
        setMessage(text);
    }

    /** The log as an account store: each call reaches the given log; null for null. */
    static AccountStore of(final Configuration log) {
        if (log == null) {
            return null;
        }
        if (log instanceof AccountStore) {
            return (AccountStore) log;
        }
        return new AccountStore() {
            @Override
            public void onStart() {
                log.onStart();
            }

            @Override
            public void onResult(final OperationResult result) {
                log.onResult(result);
            }

            @Override
            public void onFinish() {
                log.onFinish();
            }
        };
    }
}
