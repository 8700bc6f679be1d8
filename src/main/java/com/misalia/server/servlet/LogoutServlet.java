/*
 * Ends a login. POST and GET both call logout, then answer 200. If the request has no HTTP
 * session, logout does nothing; otherwise it ends the user context tied to the request and
 * invalidates the session. The trace user name is cleared before and after the call.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public final class LogoutServlet
    extends BaseServlet
{

    /**
     * The same class object names both loggers.
     */
    private static final Class type = LogoutServlet.class;
    private static final Logger logger = new Logger(LogoutServlet.type);
    private static final Log log = LogFactory.getLog(LogoutServlet.type);

    @Override
    protected Log getLogger() {
        return LogoutServlet.log;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse res){
        doGet(req, res);
    }

    @Override
    public void doGet(final HttpServletRequest req, final HttpServletResponse res){

        logger.debug("LogoutServlet#doGet() called");

        ServletErrors.logRequestDetails(logger, req);

        final String sessionTypeName = TextUtils.trimToNull(req.getHeader("x-session-type"));

        RequestTrace.setUserName("");

        try {

             logout(req, sessionTypeName);

             // Set even when there was no session to end; if logout throws, no status is set here,
             // but the finally block still runs.
             res.setStatus(200);

        } finally {
             RequestTrace.setUserName("");
        }
    }

    /**
     * Static and free of instance state; sessionType only reaches the debug log.
     */
    static void logout(final HttpServletRequest req, final String sessionType) {

        //force logout
        final HttpSession session = req.getSession(false);

        // getSession(false) never creates a session, so a caller without one has nothing to end.
        if (session == null)
            return;

        // One user-context table serves every session type; the type is only logged.
        final UserInfo userInfo = UserContextManager.getUserInfoFromRequest(req);

        logger.debug("Logging out user account = ", userInfo == null ? null : userInfo.userAccountName(), sessionType);

        // Tags the following log lines with the account being logged out; an unknown user leaves
        // the name empty.
        RequestTrace.setUserName(userInfo == null ? "" : userInfo.userAccountName().toString());

        // Runs before session.invalidate(), while the session can still be used.
        UserContextManager.invalidateRequest(req);

        //here is the place where session invalidation occurs.
        session.invalidate();

    }
}
