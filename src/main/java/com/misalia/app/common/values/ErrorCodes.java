/*
 * Holds the message codes, and the LocalizedName keyed on this class, that the value classes use
 * to create their validation messages.
 */
package com.misalia.app.common.values;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.LocalizedName;

final class ErrorCodes {
    private static final Class OWNER_CLASS = ErrorCodes.class;
    static final LocalizedName LOGGER = new LocalizedName(OWNER_CLASS);

    static final String LENGTH_ERROR_CODE = "001";
    static final String DATE_ERROR_CODE = "002";

    static final Message[] NO_ITEMS = new Message[0];
}
