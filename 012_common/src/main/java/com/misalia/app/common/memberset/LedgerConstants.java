package com.misalia.app.common.memberset;

import com.misalia.basis.core.label.LogCategory;
import com.misalia.basis.core.log.LoggerFactory;
import com.misalia.basis.logging.Logger;

/**
 * Holds a logger and two code strings shared within this package.
 */
final class LedgerConstants {

    private static final Class OWNER = LedgerConstants.class;
    static final Logger logger = LoggerFactory.getLogger(OWNER, LogCategory.DEFAULT);

    static final String CODE_1 = "001";
    static final String CODE_2 = "002";

}
