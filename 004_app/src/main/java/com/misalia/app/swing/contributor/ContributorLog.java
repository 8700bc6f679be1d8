package com.misalia.app.swing.contributor;

import com.misalia.base.logging.LogChannel;
import com.misalia.base.res.domain.LogDomain;
import com.misalia.base.res.factory.LoggerFactory;

/**
 * Shared logger and fixed three-digit code strings for this package.
 */
final class ContributorLog {
    private static final Class ownerClass = ContributorLog.class;
    /**
     * ownerClass must stay declared above logger, because static fields initialise in textual
     * order and it would otherwise still be null here.
     */
    final static LogChannel logger = LoggerFactory.create(ContributorLog.ownerClass, LogDomain.DEFAULT);

    static final String code1 = "001";
    static final String code2 = "002";
    static final String code3 = "003";
    static final String code4 = "004";
    static final String code5 = "005";

}
