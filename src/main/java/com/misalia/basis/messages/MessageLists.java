package com.misalia.basis.messages;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.Severity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Helpers for the messages that a check reports.
 */
public final class MessageLists {

    private MessageLists() {
    }

    /** Whether any of the messages is an error. */
    public static boolean hasErrors(List<? extends Message> messages) {
        for (Message message : messages) {
            if (message.getSeverity() == Severity.ERROR) {
                return true;
            }
        }
        return false;
    }

    /** Leaves each message once, in its first place. */
    public static <T extends Message> void normalize(List<T> messages) {
        final List<T> distinct = new ArrayList<>(new LinkedHashSet<>(messages));
        messages.clear();
        messages.addAll(distinct);
    }
}
