package com.misalia.app.common.message;

import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages that a command gave back for the user to read.
 */
public final class MessageContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Message> messages;

    public MessageContent(List<? extends Message> messages) {
        this.messages = new ArrayList<>(messages);
    }

    /** The messages, in the order given; none for null or an empty list. */
    public static MessageContent of(List<? extends Message> messages) {
        return messages == null || messages.isEmpty() ? null : new MessageContent(messages);
    }

    public List<Message> getMessages() {
        return messages;
    }
}
