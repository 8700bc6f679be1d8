package com.misalia.basis.messages;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.Severity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the messages of a list by severity.
 */
public final class MessageFilter {

    private MessageFilter() {
    }

    /** The messages whose severity is the given one or higher, in list order. */
    public static List<Message> filter(List<Message> messages, Severity minimum) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (Severity.isAtLeast(message.getSeverity(), minimum)) {
                result.add(message);
            }
        }
        return result;
    }
}
