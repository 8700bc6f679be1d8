package com.misalia.basis.message;

import java.util.Collection;

/**
 * Helpers for lists of messages.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    /** Whether there is any message. */
    public static boolean hasAny(Collection<? extends Message> messages) {
        return messages != null && !messages.isEmpty();
    }
}
