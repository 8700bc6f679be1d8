/*
 * Unchecked exception holding messages, like MessageException, but its message-based exception
 * text always uses English. It can also adopt the messages of another exception that holds them.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MessageFailure extends RuntimeException implements MessageHolder, Serializable {

    private final List<Message> messages;

    public MessageFailure(Exception ex) {
        // Only the other exception's text is taken; it is not set as the cause. A MessageHolder's
        // list object is shared as returned, while any other exception yields an immutable empty
        // list.
        super(ex.getMessage());
        if (ex instanceof MessageHolder) {
            this.messages = ((MessageHolder) ex).getMessages();
        } else {
            this.messages = Collections.emptyList();
        }
    }

    public MessageFailure(List<Message> messages) {
        super(MessageUtils.describeFirst(messages));
        this.messages = new ArrayList<>(messages);
    }

    public MessageFailure(Message message) {
        // English is used regardless of the JVM default locale.
        super(message.getCode() + ": " + message.getText(Locale.ENGLISH));
        this.messages = CollectionUtils.singletonList(message);
    }

    public MessageFailure(Message message, Throwable ex) {
        super(message.getCode() + ": " + message.getText(Locale.ENGLISH), ex);
        this.messages = CollectionUtils.singletonList(message);
    }

    public MessageFailure(String rawMessage) {
        super(rawMessage);
        // The raw text is wrapped in the internal defaultCode message as its only argument, in a
        // modifiable single-element list.
        Message message = InternalMessages.messageSource.getMessage(InternalMessages.defaultCode, new Object[]{rawMessage});
        this.messages = new ArrayList<>(1);
        this.messages.add(message);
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
