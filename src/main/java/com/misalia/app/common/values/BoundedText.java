/*
 * Wraps a string as a serializable value that reports a length message when the text is longer
 * than MAX_LENGTH characters. getErrors builds the message list on its first call and caches it in
 * a transient field, so the list is rebuilt after deserialization. fromString maps null to null.
 */
package com.misalia.app.common.values;

import com.misalia.basis.validation.Validatable;
import com.misalia.basis.validation.Emptiable;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoundedText implements Validatable, Emptiable, Serializable {
    private String text;
    private transient Message[] errors = null;

    private static final Message[] NO_ERRORS = new Message[0];
    static final int MAX_LENGTH = 200;

    private BoundedText(String text) {
        this.text = text;
    }

    public static BoundedText fromString(String string) {
        if (string == null) return null;
        return new BoundedText(string);
    }

    public String toString() {
        return text;
    }

    public synchronized Message[] getErrors() {
        if (null == errors) errors = buildErrors();

        // The shared empty array has no elements to alter, so it is handed out without copying.
        if (errors.length == 0) return errors;
        return errors.clone(); // Defend from unprotected exposure.
    }

    private Message[] buildErrors() {
        List items = new ArrayList();
        String string = toString();

        // For example, a 201-character text yields one message with code "001", while exactly 200
        // characters yields none.
        if (MAX_LENGTH < string.length()) {
            // The text and the limit are passed as the message data, in that order.
            Object[] data = new Object[] { string, BoundedText.MAX_LENGTH };
            items.add(ErrorCodes.LOGGER.create("001", data));
        }

        if (items.isEmpty()) return NO_ERRORS;
        return (Message[])items.toArray(new Message[items.size()]);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoundedText)) return false;

        if (!this.text.equals(((BoundedText)other).text)) return false;

        return true;
    }

    public int hashCode() {
        return text.hashCode();
    }

    public boolean isEmpty() {
        return (text == null) ? true : text.equals("");
    }
}
