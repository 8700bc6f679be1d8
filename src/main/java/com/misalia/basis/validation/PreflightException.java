package com.misalia.basis.validation;

import com.misalia.basis.message.Message;

import java.util.Collections;
import java.util.List;

/**
 * The checks run before a task found problems: fatal ones stop the task, the others are warnings
 * that the user may accept to run the task anyway.
 */
public class PreflightException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final List<Message> messages;
    private final boolean fatal;

    public PreflightException(List<Message> messages, boolean fatal) {
        super(messages.isEmpty() ? null : String.valueOf(messages.get(0)));
        this.messages = Collections.unmodifiableList(messages);
        this.fatal = fatal;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isFatal() {
        return fatal;
    }
}
