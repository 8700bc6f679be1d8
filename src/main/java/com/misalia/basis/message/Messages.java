package com.misalia.basis.message;

/**
 * The messages of one module, built from their codes.
 */
public final class Messages {

    private final MessageSource source;

    public Messages(MessageSource source) {
        this.source = source;
    }

    /**
     * @return the message of the code, with the arguments filled in.
     */
    public Message format(String code, Object... args) {
        return source.getMessage(code, args);
    }
}
