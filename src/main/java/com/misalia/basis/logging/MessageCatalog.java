package com.misalia.basis.logging;

import com.misalia.basis.message.ErrorMessage;
import com.misalia.basis.message.MessageSource;

/**
 * The messages of one catalog, looked up by code, as error messages that can be logged or sent.
 */
public final class MessageCatalog {

    private final MessageSource source;

    public MessageCatalog(MessageSource source) {
        this.source = source;
    }

    /** @return the message of the code, without arguments. */
    public ErrorMessage get(String code) {
        return new ErrorMessage(source.getPlainMessage(code));
    }

    /** @return the message of the code, filled with the arguments. */
    public ErrorMessage format(String code, Object... args) {
        return new ErrorMessage(source.getMessage(code, args));
    }

    /** Same as format. */
    public ErrorMessage formatMessage(String code, Object... args) {
        return format(code, args);
    }
}
