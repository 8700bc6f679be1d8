package com.misalia.app.api.model.process;

/**
 * A flag held by a management process.
 */
public enum ProcessFlag {

    MODIFIED
}
