/*
 * Holds one logger for this package, built from LogCodes itself and the default message bundle,
 * plus nine fixed code strings.
 */
package com.misalia.app.uimodel.files;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.kernel.domain.MessageBundle;

/**
 * Logger and message codes of this package.
 */
final class LogCodes {
    private static final Class logClass = LogCodes.class;
    /**
     * Static, so the logger is created once when LogCodes is first initialized.
     */
    static final Logger logger = LoggerFactory.getLogger(logClass, MessageBundle.DEFAULT);

    /**
     * These are compile-time constants, so their text is inlined into any class that reads them.
     */
    static final String CODE_001 = "001";
    static final String CODE_002 = "002";
    static final String CODE_003 = "003";
    static final String CODE_004 = "004";
    static final String CODE_005 = "005";
    static final String CODE_006 = "006";
    static final String CODE_007 = "007";
    static final String CODE_008 = "008";
    static final String CODE_009 = "009";
}
