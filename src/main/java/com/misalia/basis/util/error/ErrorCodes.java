package com.misalia.basis.util.error;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageRegistry;
import com.misalia.basis.text.label.Labels;
import com.misalia.basis.xmlmessages.Catalogs;

/**
 * A set of message codes used to report errors.
 */
public final class ErrorCodes {

    /** owner of the message catalog */
    private static final Class OWNER_CLASS = ErrorCodes.class;

    /** message catalog of this package */
    static final MessageRegistry   LOG                 = Catalogs.load( OWNER_CLASS, Labels.INSTANCE );

    /**
     * Message code used to report the full error.
     */
    public static final String      CODE_DETAILED       = "001";

    /**
     * Message code used to report a short message.
     */
    public static final String      CODE_SHORT          = "002";

    /**
     * A pre-allocated zero-length message array.
     */
    static final Message[]  EMPTY               = new Message[0];

}
