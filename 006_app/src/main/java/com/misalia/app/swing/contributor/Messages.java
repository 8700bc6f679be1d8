package com.misalia.app.swing.contributor;

import com.misalia.core.base.messages.MessageFactory;
import com.misalia.core.base.types.MessageDomain;
import com.misalia.core.errors.MessageBundle;

/**
 * Callers look up codes such as "003" and "004" by literal string rather than through these
 * constants. So the constants must keep the same values.
 */
final class Messages
{//begin class
    private static final Class ownClass = Messages.class;

        static final MessageBundle messages =
        MessageFactory.create(ownClass,
                                                          MessageDomain.DEFAULT);

    static final String code001 = "001";
    static final String code002 = "002";
    static final String code003 = "003";
    static final String code004 = "004";
    static final String code005 = "005";

}//end class
