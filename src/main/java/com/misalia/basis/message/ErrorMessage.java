package com.misalia.basis.message;

import java.util.Locale;

/**
 * A message that reports an error to a user or a client, e.g. as a response header.
 */
public final class ErrorMessage implements Message {

    private final Message message;

    public ErrorMessage(Message message) {
        this.message = message;
    }

    /**
     * The text shown for the error, which is the message text in the locale.
     */
    public String getMessage(Locale locale) {
        return message.getText(locale);
    }

    @Override
    public String getBundleName() {
        return message.getBundleName();
    }

    @Override
    public String getCode() {
        return message.getCode();
    }

    @Override
    public ErrorCategory getCategory() {
        return message.getCategory();
    }

    @Override
    public Severity getSeverity() {
        return message.getSeverity();
    }

    @Override
    public NamedParam[] getParams() {
        return message.getParams();
    }

    @Override
    public String getText(Locale locale) {
        return message.getText(locale);
    }

    @Override
    public String getParamText(String localizedParamName, Locale locale) {
        return message.getParamText(localizedParamName, locale);
    }

    @Override
    public String getEncodedText(Locale locale) {
        return message.getEncodedText(locale);
    }
}
