package com.misalia.basis.kernel.domain;

import java.io.Serializable;

/**
 * Names the message bundle that the codes of a package are read from.
 */
public final class MessageBundle implements Serializable {

    /** The bundle of the owner class itself. */
    public static final MessageBundle DEFAULT = new MessageBundle("messages");

    /** The default bundle, as the Contributor reads it. */
    public static final MessageBundle STANDARD = DEFAULT;

    private final String name;

    public MessageBundle(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
