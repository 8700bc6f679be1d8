/*
 * Holds a message catalog created for this class with the default setting, plus two message code
 * strings.
 */
package com.misalia.app.common.memberset;

import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;


final class LedgerConstants {

    private static final Class OWNER = LedgerConstants.class;
    static final MessageCatalog logger = MessageCatalogs.create(OWNER, MessageCatalog.DEFAULT);

    static final String CODE_1 = "001";
    static final String CODE_2 = "002";

}
