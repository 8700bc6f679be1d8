/*
 * Holds a logger created for this class on the default log target, plus five string codes, "001"
 * to "005", for use with it.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.kit.data.LogTarget;
import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.util.logging.Logger;

/**
 * Log codes.
 */
final class ContributorCodes {

    private static final Class loggerClass = ContributorCodes.class;
    static final Logger log = LoggerFactory.create (ContributorCodes.loggerClass, LogTarget.DEFAULT);

    static final String code1 = "001";
    static final String code2 = "002";
    static final String code3 = "003";
	static final String code4 = "004";
	static final String code5 = "005";
}
