package com.misalia.server.servlet;

import com.misalia.a.p.m.M;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public final class LogoutServlet
    extends a
{

    private static final Class type = LogoutServlet.class;
    private static final com.misalia.a.p.n.a logger = new com.misalia.a.p.n.a(LogoutServlet.type);
    private static final Log log = LogFactory.getLog(LogoutServlet.type);

    @Override
    protected Log a() {
        return LogoutServlet.log;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse res){
        // POST takes the same path as GET.
        doGet(req, res);
    }

    @Override
    public void doGet(final HttpServletRequest req, final HttpServletResponse res){

        logger.a("LogoutServlet#doGet() called");

        f.a(logger, req);

        final String sessionTypeName = M.n(req.getHeader("x-session-type"));

        com.misalia.a.p.n.b.a("");

        try {

             a(req, com.misalia.server.a.e.a(sessionTypeName));

             // 200 is also sent when there was no session to end. An exception from the logout
             // skips this, though the finally still runs.
             res.setStatus(200);

        } finally {
             com.misalia.a.p.n.b.a("");
        }
    }

    /**
     * Ends the caller's current session if one exists. getSession(false) never creates one, so a
     * request without a session returns at once.
     */
    static void a(final HttpServletRequest req, final com.misalia.server.a.e sessionType) {

        //force logout
        final HttpSession session = req.getSession(false);

        if (session == null)
            return;

        final com.misalia.a.a.h ank = sessionType.j(session.getId());

        logger.a("Logging out user account = ", ank);

        com.misalia.a.p.n.b.a(M.a(ank));

        // Both uses of the id must come before invalidate, since getId on an invalidated session
        // throws IllegalStateException.
        sessionType.h(session.getId());

        //here is the place where session invalidation occurs.
        session.invalidate();

    }
}
