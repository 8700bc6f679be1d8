package com.misalia.basis.core;

import com.misalia.basis.message.Message;

import java.io.Serializable;

/**
 * Whether some data may be accessed, and the message that tells why not when it may not.
 */
public final class Accessibility implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean accessible;

    private final Message reason;

    public Accessibility(final boolean accessible, final Message reason) {
        this.accessible = accessible;
        this.reason = reason;
    }

    public boolean isAccessible() {
        return accessible;
    }

    /** Why the data may not be accessed; null when it may. */
    public Message getReason() {
        return reason;
    }
}
