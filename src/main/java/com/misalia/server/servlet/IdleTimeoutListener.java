/*
 * Sets every newly created HTTP session's idle timeout from the injected setting, given in minutes
 * and converted to seconds; session destruction needs no action.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.logging.DebugLogger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class IdleTimeoutListener implements HttpSessionListener {

    private static final Class filterClass = IdleTimeoutListener.class;
    private final static DebugLogger log = new DebugLogger(filterClass);

    private final int timeoutSeconds;

    /**
     @param timeout idle timeout in minutes.
     */
    @Inject
    public IdleTimeoutListener(@Named("security.idle_timeout") int timeout) {
        // For example, 30 minutes becomes 1800 seconds. Under the servlet API, zero or a negative
        // value means sessions never time out.
        this.timeoutSeconds = timeout * 60;
    }

    public void sessionCreated(HttpSessionEvent se) {
        final HttpSession session = se.getSession();
        session.setMaxInactiveInterval(timeoutSeconds);
        log.debug("Setting idle timeout(session timeout) = " + timeoutSeconds + " seconds");
    }

    public void sessionDestroyed(HttpSessionEvent se) {
    }
}
