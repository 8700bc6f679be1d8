package com.misalia.server.servlet;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * The container calls this for every ended session, timeouts included, not only for explicit
 * logouts.
 */
public class UserSessionDestroyer
    implements HttpSessionListener
{

    private static final Class type = UserSessionDestroyer.class;
    private static final com.misalia.a.p.n.a logger = new com.misalia.a.p.n.a(type);

    @Override
    public void sessionCreated(final HttpSessionEvent se) {

        final HttpSession sess = se.getSession();

        logger.a("Session created. id = " + sess.getId());

    }

    @Override
    public void sessionDestroyed(final HttpSessionEvent se) {

        // The session is still valid during this callback, so its id can be read.
        final HttpSession sess = se.getSession();

        // destroy session id for auth
        com.misalia.server.a.e.b(sess.getId());

        logger.a("Session destroyed. id = " + sess.getId());

    }
}
