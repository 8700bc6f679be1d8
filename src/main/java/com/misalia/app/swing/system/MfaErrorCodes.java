/*
 * Holds a message catalog created for this class with the default bundle, plus five message code
 * strings; MfaCodeDialog formats codeFour from the catalog for its code error.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageCatalog;

final class MfaErrorCodes {

    private final static Class ownerClass = MfaErrorCodes.class;

    static final MessageCatalog errorFactory = MessageCatalogs.create(ownerClass, MessageBundle.DEFAULT);

    static final String codeOne = "001";
    static final String codeTwo = "002";
    static final String codeThree = "003";
    static final String codeFour = "004";
    static final String codeFive = "005";

}
