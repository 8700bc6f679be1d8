package com.misalia.server.servlet;

import com.misalia.a.e.s;
import com.misalia.a.p.m.M;
import com.misalia.a.p.m.v;

import java.util.Locale;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public final class LoginServlet
    extends a
{

    private static final com.misalia.a.p.n.a logger = new com.misalia.a.p.n.a(LoginServlet.class);
    private static final Log log = LogFactory.getLog(LoginServlet.class);

    @Override
    protected Log a() {
        return LoginServlet.log;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse res){
        // POST takes the same path as GET, so both verbs answer a login request alike.
        doGet(req, res);
    }

    @Override
    public void doGet(final HttpServletRequest req, final HttpServletResponse res){

        logger.a("LoginServlet#doGet() called");
        f.a(logger, req);

        // Paired with the same call in the finally block, so it runs on every exit path.
        com.misalia.a.p.n.b.a("");

        // parseBoolean yields true only for "true" in any case; a missing header or any other
        // value gives false.
        final boolean destroyExistingSession = Boolean.parseBoolean(M.n(req.getHeader("x-destroy-existing-session")));

        final String localeString = M.n(req.getHeader("x-locale"));

        // Without a locale header the reply falls back to English.
        final Locale locale = localeString == null ? Locale.ENGLISH : v.a(localeString);

        logger.a("destroyExistingSession", destroyExistingSession);

        try {

            final com.misalia.server.a.e sessionType = com.misalia.server.a.e.a(M.n(req.getHeader("x-session-type")));

            final com.misalia.server.a.b authenticator = new com.misalia.server.a.b(res, c,
                    sessionType, destroyExistingSession, locale, req,
                    com.misalia.server.c.a.k(), true);

            final boolean authenticated = authenticator.a().a;

            // a failed authentication is answered without changing the status code
             if (!authenticated) {

                 // Flushing commits the response, so its status and headers can no longer change.
                 res.flushBuffer();

                 logger.a("NOT AUTHENTICATED.");

                 return;

             }

             logger.a("AUTHENTICATED.");

             //user is OK
             res.setStatus(200);
             res.flushBuffer();
             logger.a("Response flushed.");

        } catch (final OutOfMemoryError e) {

             // This catch must stay ahead of the Throwable one. Memory exhaustion gets 503 with a
             // fixed message body.
             final com.misalia.a.e.i messageBody = f.q;

             final com.misalia.server.http.c h = new com.misalia.server.http.c(res);
             h.a(503, e, messageBody, locale);
             s.a(LoginServlet.log, messageBody);

        } catch (final Throwable e) {

             // Any other failure is answered with 500.
             final com.misalia.a.e.j messageBody = (com.misalia.a.e.j) f.a(e, LoginServlet.log);

             final com.misalia.server.http.c h = new com.misalia.server.http.c(res);
             h.a(500, e, messageBody.c_(), locale);
             s.a(LoginServlet.log, messageBody.c_());

       } finally {
             com.misalia.a.p.n.b.a("");
       }
    }
}
