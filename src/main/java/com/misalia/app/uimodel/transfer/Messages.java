package com.misalia.app.uimodel.transfer;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

import java.util.Locale;

/**
 * The messages of the dimension transfers (export, import, clipboard), by code, from this
 * package's bundle: a message, or its text in the user's locale.
 */
final class Messages {

    static final Messages BUNDLE = new Messages();

    private final MessageSource source = new BundleMessageRegistry(Messages.class.getPackage().getName());

    private Messages() {
    }

    /** The message of the code. */
    Message get(String code) {
        return source.getPlainMessage(code);
    }

    /** The text of the message of the code, its arguments filled in. */
    String format(String code, Object[] args) {
        return source.getMessage(code, args).getText(Locale.getDefault());
    }
}
