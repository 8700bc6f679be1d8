/*
 * Holds this package's message catalog, created once through Catalogs for this class, together
 * with the codes it is looked up by; ContributorSimulator reads codes 003 and 004 from it.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.message.MessageSource;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.xmlmessages.Catalogs;

final class Messages
{//begin class
    private static final Class ownClass = Messages.class;

        static final MessageSource messages =
        Catalogs.create(ownClass,
                                                          MessageCatalog.DEFAULT);

    static final String code001 = "001";
    static final String code002 = "002";
    static final String code003 = "003";
    static final String code004 = "004";
    static final String code005 = "005";

}//end class
