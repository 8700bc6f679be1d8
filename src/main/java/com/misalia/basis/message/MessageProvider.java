package com.misalia.basis.message;

/**
 * A MessageSource over one class of message keys, asked for a message by its key alone or with
 * arguments (format).
 */
public interface MessageProvider extends MessageSource {

    /**
     * The message of the key, without arguments.
     */
    default Message getMessage(String messageCode) {
        return getPlainMessage(messageCode);
    }
}
