package com.misalia.basis.message;

import java.util.Locale;

/**
 * The outcome of an operation as the client's models pass it on and show it: a message with its
 * text in a locale and its status. Every {@link Message} is one.
 */
public interface OperationResult {

    /** The text of the result in the locale. */
    public String getMessage(Locale locale);

    /** The text in the locale, as the dialogs show it. */
    public String format(Locale locale);

    /** The status the result reports. */
    public ResultStatus getStatus();

    /** How the result is shown: a result is information unless it says otherwise. */
    public default ResultKind getType() {
        return ResultKind.INFORMATION;
    }
}
