/*
 * Listens to HTTP session lifecycle events. It logs each creation, and on destruction ends the
 * user context whose id LoginServlet stored in the session, so that context closes whenever the
 * session is invalidated or expires.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.logging.Logger;
import com.misalia.security.usercontext.UserContextManager;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class UserSessionDestroyer
    implements HttpSessionListener
{

    private static final Class type = UserSessionDestroyer.class;
    private static final Logger logger = new Logger(type);

    @Override
    public void sessionCreated(final HttpSessionEvent se) {

        final HttpSession sess = se.getSession();

        logger.debug("Session created. id = " + sess.getId());

    }

    @Override
    public void sessionDestroyed(final HttpSessionEvent se) {

        // A session that never completed a login has no such attribute, so the cast yields null
        // and null is what invalidate receives.
        final HttpSession sess = se.getSession();

        // destroy session id for auth
        UserContextManager.invalidate((String) sess.getAttribute(LoginServlet.USER_CONTEXT_ATTRIBUTE));

        logger.debug("Session destroyed. id = " + sess.getId());

    }
}
