/*
 * Holds the package-private log codes for the ledger model package and one shared MessageLogger
 * built from this class with the default message bundle.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.kernel.factory.MessageCatalogs;
import com.misalia.basis.messages.MessageLogger;

/**
 * The logging codes for this package.
 *
 */
final class LedgerCodes {

    private static final Class type = LedgerCodes.class;

    /**
     * Created once when the class initializes and shared by every use of LOGGER.
     */
    static final MessageLogger LOGGER = MessageCatalogs.create(type, MessageBundle.DEFAULT);

    static final String CODE_001 = "001";
    static final String CODE_002 = "002";
    static final String CODE_003 = "003";
    static final String CODE_004 = "004";
    static final String CODE_005 = "005";
}
