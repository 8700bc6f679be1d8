/*
 * Holds the package's shared logger and message catalog, both created against this class at class
 * initialization, plus five message code strings.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.kit.data.LogTarget;
import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.messages.MessageCatalog;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.xmlmessages.Catalogs;

final class ContributorLog {
    private static final Class ownerClass = ContributorLog.class;
    /**
     * Built through LoggerFactory with the default log target, unlike the Logger instances
     * constructed directly in other classes of this package.
     */
    final static Logger logger = LoggerFactory.create(ContributorLog.ownerClass, LogTarget.DEFAULT);
    /** This package's messages by code. */
    static final MessageCatalog catalog = Catalogs.create(ContributorLog.ownerClass, MessageCatalog.DEFAULT);

    static final String code1 = "001";
    static final String code2 = "002";
    static final String code3 = "003";
    static final String code4 = "004";
    static final String code5 = "005";

}
