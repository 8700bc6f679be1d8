/*
 * Unchecked exception holding a list of messages, with the first as primary. Each constructor
 * fills both the message list and the exception text, from one of five sources: a single message,
 * a copied list, an array, an OperationResult, or raw text wrapped in the package's internal
 * message.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageException extends RuntimeException implements MessageHolder, Serializable {

    private final List<Message> messages;

    public MessageException(Message message) {
        // Exception text is the code, a colon and space, then the text in the JVM default locale.
        super(message.getCode() + ": " + message.getText(Locale.getDefault()));
        this.messages = CollectionUtils.singletonList(message);
    }

    public MessageException(List<Message> messages) {
        // An empty list gives the exception text "No message!", and getPrimaryMessage then returns
        // what firstOrNull gives for an empty list.
        super(MessageUtils.describeFirst(messages));
        this.messages = new ArrayList<>(messages);
    }

    /** An exception of the result: the message it is, or the internal message of its text. */
    public MessageException(OperationResult result) {
        // A result that is already a Message is used as is. Any other result is wrapped in the
        // internal defaultCode message, with its default-locale text as the only argument.
        this(result instanceof Message ? (Message) result
                : InternalMessages.messageSource.getMessage(InternalMessages.defaultCode,
                        new Object[]{result.getMessage(Locale.getDefault())}));
    }

    public MessageException(Message[] messages) {
        // The array is viewed as a list, and the list constructor then copies it.
        this(java.util.Arrays.asList(messages));
    }

    public MessageException(String rawMessage) {
        super(rawMessage);
        // The raw text stays the exception text. The single held message is the internal
        // defaultCode message with the raw text as its only argument.
        Message message = InternalMessages.messageSource.getMessage(InternalMessages.defaultCode, new Object[]{rawMessage});
        this.messages = new ArrayList<>(1);
        this.messages.add(message);
    }

    @Override
    public final Message getPrimaryMessage() {
        return CollectionUtils.firstOrNull(messages);
    }

    @Override
    public List<Message> getMessages() {
        // Returns the held list itself, not a copy.
        return this.messages;
    }
}
