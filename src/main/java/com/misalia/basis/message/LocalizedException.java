package com.misalia.basis.message;

/**
 * An exception whose text is a localized message.
 */
public class LocalizedException extends AbstractMessageException {

    public LocalizedException(Message message) {
        super(message);
    }
}
