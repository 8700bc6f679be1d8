/*
 * Gathers the message codes for this package together with a message catalog, which is created
 * once for the ErrorCodes class using the catalog's default setting.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

import com.misalia.basis.message.Message;


final class ErrorCodes {
    private static final Class ownerClass = ErrorCodes.class;

    static final MessageCatalog logger = MessageCatalogs.create(ownerClass, MessageCatalog.DEFAULT);

    /**
     * Three-digit code strings used with logger; the numbering skips 009.
     */
    static final String CODE_004 = "004";
    static final String CODE_005 = "005";
    static final String CODE_006 = "006";
    static final String CODE_007 = "007";
    static final String CODE_008 = "008";
    static final String CODE_010 = "010";
    static final String CODE_011 = "011";
    static final String CODE_012 = "012";
    static final String CODE_013 = "013";
    static final String CODE_014 = "014";
    static final String CODE_015 = "015";

    /**
     * Shared empty array, so callers need not allocate one for "no messages".
     */
    static final Message[] NO_ITEMS = new Message[0];
}
