/*
 * Holds a class logger sink at the default level and five status code constants.
 */
package com.misalia.app.swing.contributor;

import com.misalia.core.log.LogSink;
import com.misalia.core.resources.logs.LoggerFactory;
import com.misalia.core.resources.levels.Levels;

final class StatusCodes {
    private static final Class ownerClass = StatusCodes.class;
    /**
     * Created once, when the class is loaded, for this class at Levels.DEFAULT.
     */
    static final LogSink logger = LoggerFactory.create(ownerClass, Levels.DEFAULT);
    static final String code001 = "001";
    static final String code002 = "002";
    static final String code003 = "003";
    static final String code004 = "004";
    static final String code005 = "005";
}
