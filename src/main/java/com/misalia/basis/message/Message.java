package com.misalia.basis.message;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable, so it can be carried inside exceptions and sent to the client as a status
 * message of a server task. It is shown as it is in a list of the client's entries (Displayable).
 */
public interface Message extends LocalizedText, Serializable, com.misalia.basis.ui.StatusMessage, OperationResult,
        com.misalia.basis.tasks.TaskMessage, com.misalia.basis.error.ErrorMessage, FormMessage,
        com.misalia.basis.ui.Displayable, com.misalia.core.messages.FormMessage, com.misalia.basis.error.Issue {

    public String getBundleName();

    public String getCode();

    public ErrorCategory getCategory();

    public Severity getSeverity();

    public NamedParam[] getParams();

    /**
     *
     * @return message text
     */
    public String getText(Locale locale);

    /**
     * Looks up an argument by parameter name rather than by position.
     */
    public String getParamText(String localizedParamName, Locale locale);

    /**
     *
     * @return UTF-16 encoded bytes, hex encoded
     */
    public String getEncodedText(Locale locale);

    /** The text in the locale, as the client's models read a result. */
    @Override
    public default String getMessage(Locale locale) {
        return getText(locale);
    }

    @Override
    public default String format(Locale locale) {
        return getText(locale);
    }

    /** How a message sink shows the message; a message is shown plainly unless it says otherwise. */
    public default MessageKind getKind() {
        return MessageKind.PLAIN;
    }

    /** The status of the message's severity. */
    @Override
    public default ResultStatus getStatus() {
        return ResultStatus.of(getSeverity());
    }
}
