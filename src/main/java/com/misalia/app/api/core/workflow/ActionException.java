package com.misalia.app.api.core.workflow;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * Thrown when a submission action is refused: it carries the message of the failed check.
 */
public class ActionException extends MessageException {

    public ActionException(final Message message) {
        super(message);
    }
}
