/*
 * Static helpers over message collections. They detect errors, strip non-errors, throw
 * AggregateFailure when errors or any messages remain, select messages by bundle and code or by
 * severity, and describe the first message as exception text.
 */
package com.misalia.basis.message;

import com.misalia.basis.blob.AggregateFailure;
import com.misalia.basis.util.codec.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MessageUtils {

    /**
     * Shared empty values; Collections.emptyList is immutable.
     */
    public static List<Message> emptyMessages = Collections.emptyList();
    public static Message[] emptyMessageArray = new Message[0];

    private MessageUtils() {
    }

    public static boolean hasError(Collection<Message> messages) {
        // A null collection counts as having no errors.
        if (messages == null) {
            return false;
        }
        for (Message message : messages) {
            if (message.getSeverity() == Severity.ERROR) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the collection in place, so it must be modifiable; null is ignored. For example,
     * [INFO a, ERROR b, WARNING c] becomes [b].
     */
    public static void removeNonErrors(Collection<Message> messages) {
        if (messages == null) {
            return;
        }
        List<Message> keepers = new ArrayList<>();
        for (Message message : messages) {
            if (message.getSeverity() != Severity.ERROR) {
                keepers.add(message);
            }
        }
        messages.removeAll(keepers);
    }

    /**
     * Lists without an error are left untouched. Otherwise the list is cut to its errors before
     * being thrown inside AggregateFailure.
     */
    public static void throwIfError(List<Message> messages) {
        if (hasError(messages)) {
            removeNonErrors(messages);
            throw new AggregateFailure(messages);
        }
    }

    /**
     * Errors take precedence and throw with only the errors. If no error is present, any remaining
     * message throws unless allowNonErrors is set. For example, [WARNING w] throws with false and
     * returns with true.
     */
    public static void throwIfNonEmpty(List<Message> messages, boolean allowNonErrors) {
        throwIfError(messages);
        if (messages.isEmpty()) {
            return;
        }
        if (allowNonErrors) {
            return;
        }
        throw new AggregateFailure(messages);
    }

    public static Message[] excludeMatching(Message[] messages,
        String bundleName, String messageCode) {

        return excludeMatching(Arrays.asList(messages), bundleName, messageCode).
            toArray(new Message[0]);

    }

    /**
     * Returns the messages whose bundle name and code both match; the input collection is not
     * changed.
     */
    public static List<Message> excludeMatching(Collection<Message> messages,
        String bundleName, String messageCode) {
        List<Message> exclusions = new ArrayList<>();
        for (Message message : messages) {
            if (ByteUtils.notEqual(message.getBundleName(), bundleName) ||
                ByteUtils.notEqual(message.getCode(), messageCode)) {
                continue;
            }
            exclusions.add(message);
        }
        return exclusions;
    }

    public static List<Message> filterBySeverity(Collection<Message> messages, Severity severity) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getSeverity() == severity) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * For an empty list the text is "No message!". Otherwise it is the first message's code, a
     * colon and space, then its English text.
     */
    public static String describeFirst(List<Message> messages) {
        if (messages.isEmpty()) {
            return "No message!";
        }
        Message m = messages.get(0);
        return m.getCode() + ": " + m.getText(Locale.ENGLISH);
    }
}
