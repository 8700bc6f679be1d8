package com.misalia.basis.util.logging;

import org.slf4j.MDC;

/**
 * Tags the log output of the current request thread with the signed-in user.
 */
public final class RequestTrace {

    /**
     * The MDC key that log patterns print the user name under.
     */
    public static final String USER_NAME_KEY = "userName";

    private RequestTrace() {
    }

    /**
     * A null or empty name clears the tag.
     */
    public static void setUserName(final String userName) {
        if (userName == null || userName.isEmpty()) {
            MDC.remove(USER_NAME_KEY);
        } else {
            MDC.put(USER_NAME_KEY, userName);
        }
    }
}
