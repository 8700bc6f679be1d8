package com.misalia.basis.util.logging;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.message.MessageSource;

/**
 * The logger of a class, which also names its messages: a message code is looked up in the
 * bundle of the owner's package, so "001" of com.x.Foo is message 001 of bundle com.x.
 */
public class LocalizedName extends Logger implements com.misalia.basis.errors.Log {

    private final MessageSource messages;

    public LocalizedName(final Class<?> owner) {
        super(owner);
        final Package p = owner.getPackage();
        this.messages = new BundleMessageRegistry(p == null ? "" : p.getName());
    }

    /** The definition of the code, which builds its message from the arguments given later. */
    public MessageDefinition definition(final String code) {
        return ((MessageRegistry) messages).getDefinition(code);
    }

    /** The message of the code, with its arguments. */
    public Message message(final String code, final Object... args) {
        return messages.getMessage(code, args);
    }

    @Override
    public Message format(final String code, final Object... args) {
        return message(code, args);
    }

    /** The text of the code's message, in the default locale. */
    @Override
    public String text(final String code) {
        return message(code).getText(java.util.Locale.getDefault());
    }

    @Override
    public Message create(final String code, final Object... args) {
        return message(code, args);
    }

    public Message createMessage(final String code, final Object... args) {
        return message(code, args);
    }

    public Message createError(final String code, final Object... args) {
        return message(code, args);
    }

    public Message error(final String code, final Object... args) {
        return message(code, args);
    }

    public Message simpleError(final String code) {
        return message(code);
    }

    public boolean isEnabled() {
        return isDebugEnabled();
    }

    public boolean isActive() {
        return isDebugEnabled();
    }

    public boolean isLoggable() {
        return isDebugEnabled();
    }

    public void trace(final Object... parts) {
        debug(parts);
    }

    public void debugValues(final Object... parts) {
        debug(parts);
    }

    public void report(final Object... parts) {
        debug(parts);
    }

    public void entering(final String method, final Object... parts) {
        debug(method, java.util.Arrays.asList(parts));
    }
}
