/*
 * Unchecked base exception that carries one or more messages and reports the first as primary. Its
 * own exception text is the first message's code and text.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbstractMessageException extends RuntimeException implements MessageHolder {

    private final List<Message> messages;

    public AbstractMessageException(List<Message> messages) {
        super(MessageUtils.describeFirst(messages));
        // The list is copied, so later changes to the caller's list do not reach the exception.
        this.messages = new ArrayList<>(messages);
    }

    public AbstractMessageException(Message message) {
        // The text uses the JVM default locale. The list constructor goes through describeFirst,
        // which uses English.
        super(message.getCode() + ": " + message.getText(Locale.getDefault()));
        this.messages = CollectionUtils.singletonList(message);
    }

    public AbstractMessageException(Message message, Throwable ex) {
        super(message.getCode() + ": " + message.getText(Locale.getDefault()), ex);
        this.messages = CollectionUtils.singletonList(message);
    }

    @Override
    public Message getPrimaryMessage() {
        return CollectionUtils.firstOrNull(messages);
    }

    @Override
    public List<Message> getMessages() {
        return this.messages;
    }
}
