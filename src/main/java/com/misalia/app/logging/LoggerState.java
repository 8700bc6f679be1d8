package com.misalia.app.logging;

/**
 * A LoggerState is used to indicate the state of a Logger.
 *
 */
public enum LoggerState {

    /**
     * AbstractLogger logs in CREATED and ENDED only; RUNNING produces no lifecycle message.
     */
    CREATED, RUNNING, ENDED
}
