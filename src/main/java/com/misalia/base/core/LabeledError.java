package com.misalia.base.core;

import java.util.Locale;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;

/**
 * An error of a message catalog, with its arguments put in, as an action shows it to the user in
 * the user's locale.
 */
public final class LabeledError implements OperationResult {

    private final Message message;

    public LabeledError(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage(Locale locale) {
        return message.getMessage(locale);
    }

    @Override
    public String format(Locale locale) {
        return message.format(locale);
    }

    @Override
    public ResultStatus getStatus() {
        return message.getStatus();
    }
}
