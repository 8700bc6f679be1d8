/*
 * Holds shared constants for the label package: an empty Message array, the code strings "001" to
 * "007", and a MessageSource logger that the static block builds once from Catalogs for this class
 * and LabelResources.INSTANCE.
 */
package com.misalia.basis.label;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.xmlmessages.Catalogs;

public final class Constants
{
    private static final Class CLASS = com.misalia.basis.label.Constants.class;
    static final MessageSource logger;
    /**
     * A shared zero-length array, so callers can use it instead of allocating a new empty array
     * each time.
     */
    static final Message EMPTY_ITEMS[] = new Message[0];
    static final String CODE_1 = "001";
    static final String CODE_2 = "002";
    static final String CODE_3 = "003";
    static final String CODE_4 = "004";
    static final String CODE_5 = "005";
    static final String CODE_6 = "006";
    public static final String CODE_7 = "007";

    static 
    {
        logger = Catalogs.forClass(CLASS, LabelResources.INSTANCE);
    }
}
