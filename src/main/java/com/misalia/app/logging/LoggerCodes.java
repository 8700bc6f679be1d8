package com.misalia.app.logging;

/**
 * This is a container class for the log codes for the associated java package.
 *
 */
public final class LoggerCodes {
    
    /**
     * This code is logged when a channel is created.
     * 
     */
    public static final String CREATED_CODE = "010";
    
    /**
     * This code is logged when a channel is finished.
     * 
     */
    public static final String ENDED_CODE = "011";

}
