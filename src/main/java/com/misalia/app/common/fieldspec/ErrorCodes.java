/*
 * Holds the message catalog for this package, the code keys passed to it (TableField uses CODE_003
 * when a translation table is missing) and a shared empty message array.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

final class ErrorCodes {

    private static final Class CLASS_REF = ErrorCodes.class;
    /**
     * Created once at class load, keyed to this class with MessageCatalog.DEFAULT.
     */
    static final MessageCatalog LOGGER = MessageCatalogs
            .create(ErrorCodes.CLASS_REF, MessageCatalog.DEFAULT);

    static final com.misalia.basis.message.Message[] EMPTY_ITEMS = new com.misalia.basis.message.Message[ 0];

    static final String CODE_001 = "001";
    static final String CODE_002 = "002";
    static final String CODE_003 = "003";
    static final String CODE_004 = "004";
    static final String CODE_005 = "005";
    static final String CODE_006 = "006";

}
