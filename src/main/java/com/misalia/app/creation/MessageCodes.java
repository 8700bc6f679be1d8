/*
 * Gathers a message catalog built for this class with the default bundle, along with string
 * constants for the message codes "001" through "015".
 */
package com.misalia.app.creation;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

final class MessageCodes {

    private static final Class
            ownerType = MessageCodes.class;

    /**
     * The catalog is created once, when the class is initialized, keyed by ownerType.
     */
    static final MessageCatalog logger =
            MessageCatalogs.create(ownerType, MessageBundle.DEFAULT);

    static final String
            messageCode001 = "001",
            messageCode002 = "002",
            messageCode003 = "003",
            messageCode004 = "004",
            messageCode005 = "005",
            messageCode006 = "006",
            messageCode007 = "007",
            messageCode008 = "008",
            messageCode009 = "009",
            messageCode010 = "010",
            messageCode011 = "011",
            messageCode012 = "012",
            messageCode013 = "013",
            messageCode014 = "014",
            messageCode015 = "015";
}
