package com.misalia.app.uimodel.session;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.MessageSource;

import java.util.Locale;

/**
 * The messages of a session run's log, by code, from this package's bundle, as text in the
 * user's locale.
 */
final class Messages
{

    static final Messages BUNDLE = new Messages();

    private final MessageSource source = new BundleMessageRegistry(Messages.class.getPackage().getName());

    private Messages()
    {
    }

    /** The text of the message of the code. */
    String getString(String code)
    {
        return source.getPlainMessage(code).getText(Locale.getDefault());
    }

    /** The text of the message of the code, its arguments filled in. */
    String format(String code, Object[] args)
    {
        return source.getMessage(code, args).getText(Locale.getDefault());
    }
}
