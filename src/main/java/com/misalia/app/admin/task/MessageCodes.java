/*
 * Holds a logger and a set of message code strings for this package. The logger is created once
 * for this class with the default log target. Only CODE_012 is public; the other codes are visible
 * within the package only.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.kit.logging.LoggerFactory;
import com.misalia.basis.kit.data.LogTarget;

/**
 * Application log/error/report message identifier constants.
 *
 */
final class MessageCodes {

    /** This class as a declaring class. */
    private static final Class declaringClass = MessageCodes.class;

    /** Application logger. */
    static final Logger LOGGER = LoggerFactory.create(
            declaringClass, LogTarget.DEFAULT);

    static final String CODE_005 = "005";

    static final String CODE_006 = "006";

    static final String CODE_007 = "007";

    static final String CODE_008 = "008";

    static final String CODE_009 = "009";

    static final String CODE_010 = "010";

    static final String CODE_011 = "011";

    public static final String CODE_012 = "012";
}
