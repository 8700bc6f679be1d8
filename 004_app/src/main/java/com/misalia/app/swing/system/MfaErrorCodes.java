package com.misalia.app.swing.system;

import com.misalia.core.result.MessageFactory;
import com.misalia.core.text.message.MessageFactories;
import com.misalia.core.text.resource.MessageResources;

/**
 * Message codes for the MFA dialog. showCodeError passes codeFour to errorFactory to build its
 * warning.
 */
final class MfaErrorCodes {

    private final static Class ownerClass = MfaErrorCodes.class;

    static final MessageFactory errorFactory = MessageFactories.create(ownerClass, MessageResources.DEFAULT);

    static final String codeOne = "001";
    static final String codeTwo = "002";
    static final String codeThree = "003";
    static final String codeFour = "004";
    static final String codeFive = "005";

}
