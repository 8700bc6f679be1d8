package com.misalia.basis.error;

import java.util.Locale;

import com.misalia.basis.message.OperationResult;

/**
 * A problem a check finds (a member that cannot be inserted, a document that does not validate),
 * as the Manager's models report it. Every {@link com.misalia.basis.message.Message} is one.
 */
public interface Issue extends OperationResult {

    /** The text of the issue in the default locale. */
    public default String getMessage() {
        return getMessage(Locale.getDefault());
    }
}
