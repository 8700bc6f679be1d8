/*
 * Handles login requests, with POST and GET running the same path. That path reads the
 * destroy-session, locale and session-type headers, can end the caller's current user context,
 * then builds an AuthenticateFlow around a login processor from DefaultLoginProcessorFactory and
 * runs it. On success the user context id is stored in the HTTP session under
 * USER_CONTEXT_ATTRIBUTE, where UserSessionDestroyer finds it when the session ends. An
 * OutOfMemoryError is answered with 503 and any other Throwable with 500, both through
 * ErrorResponder. The trace user name is cleared before and after each request.
 */
package com.misalia.server.servlet;

import com.misalia.basis.account.UserStore;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHolder;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.lang.LocaleHelper;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.authentication.AuthenticateFlow;
import com.misalia.security.authentication.AuthenticatorBinding;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.login.DefaultLoginProcessorFactory;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.web.ErrorResponder;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Singleton
public final class LoginServlet
    extends BaseServlet
{

    /** The session attribute that holds the id of the user context that the login opened. */
    static final String USER_CONTEXT_ATTRIBUTE = "x-user-context-id";

    /**
     * The Logger carries debug tracing, while the commons Log is what getLogger returns and what
     * error messages are written to.
     */
    private static final Logger logger = new Logger(LoginServlet.class);
    private static final Log log = LogFactory.getLog(LoginServlet.class);

    private final UserStore userStore;
    private final Authenticator primaryAuthenticator;
    private final Authenticator secondaryAuthenticator;
    /**
     * A Provider, so a Saml2 is fetched on every login rather than once at construction.
     */
    private final Provider<Saml2> samlProvider;
    private final boolean useSaml;
    private final boolean useLdap;
    /**
     * Both timeouts are only handed on to AuthenticateFlow unchanged.
     */
    private final int idleTimeout;
    private final int absoluteTimeout;
    private final List<String> systemAccountNames;

    @Inject
    public LoginServlet(final UserStore userStore, final Authenticator primaryAuthenticator,
            @AuthenticatorBinding final Authenticator secondaryAuthenticator, final Provider<Saml2> samlProvider,
            @Named("security.use_saml") final boolean useSaml, @Named("security.use_ldap") final boolean useLdap,
            @Named("security.idle_timeout") final int idleTimeout,
            @Named("security.absolute_timeout") final int absoluteTimeout,
            @Named("authentication.system_identity_assertion_enforcement_user_account_names") final List<String> systemAccountNames) {
        this.userStore = userStore;
        this.primaryAuthenticator = primaryAuthenticator;
        this.secondaryAuthenticator = secondaryAuthenticator;
        this.samlProvider = samlProvider;
        this.useSaml = useSaml;
        this.useLdap = useLdap;
        this.idleTimeout = idleTimeout;
        this.absoluteTimeout = absoluteTimeout;
        this.systemAccountNames = systemAccountNames;
    }

    @Override
    protected Log getLogger() {
        return LoginServlet.log;
    }

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse res){
        // Delegating makes POST and GET behave identically.
        doGet(req, res);
    }

    @Override
    public void doGet(final HttpServletRequest req, final HttpServletResponse res){

        logger.debug("LoginServlet#doGet() called");
        ServletErrors.logRequestDetails(logger, req);

        // Starts the request with an empty trace user name; the finally block clears it again
        // whatever the outcome.
        RequestTrace.setUserName("");

        // A missing or blank header becomes null, and parseBoolean(null) is false, so only a
        // case-insensitive "true" enables this: "TRUE" gives true, "yes" gives false.
        final boolean destroyExistingSession = Boolean.parseBoolean(TextUtils.trimToNull(req.getHeader("x-destroy-existing-session")));

        final String localeString = TextUtils.trimToNull(req.getHeader("x-locale"));

        // A missing or blank x-locale falls back to English; this locale is also used for error
        // responses.
        final Locale locale = localeString == null ? Locale.ENGLISH : LocaleHelper.parse(localeString);

        logger.debug("destroyExistingSession", destroyExistingSession);

        try {

            // One user-context table serves every session type; the type is only logged.
            final String sessionType = TextUtils.trimToNull(req.getHeader("x-session-type"));
            logger.debug("sessionType", sessionType);

            // Ending the caller's context first makes the flow log in anew instead of reusing it.
            if (destroyExistingSession) {
                UserContextManager.invalidateRequest(req);
            }
            // The factory is built per request with a fresh samlProvider.get(), and
            // createAuthenticator wraps primaryAuthenticator with the SAML, LDAP,
            // secondary-authenticator and account-name settings.
            final AuthenticateFlow authenticator = new AuthenticateFlow(res, userStore,
                    true, locale, req,
                    new DefaultLoginProcessorFactory(userStore, samlProvider.get(), useSaml, useLdap, secondaryAuthenticator,
                            systemAccountNames).createAuthenticator(primaryAuthenticator),
                    true, idleTimeout, absoluteTimeout);

            // Only result.success picks the branch below; result.userContextId is read only on
            // success.
            final AuthResult result = authenticator.authenticate();
            final boolean authenticated = result.success;

            // a failed authentication is answered without changing the status code
             if (!authenticated) {

                 // Commits whatever AuthenticateFlow already wrote to the response; returning here
                 // leaves the session without a user context id.
                 res.flushBuffer();

                 logger.debug("NOT AUTHENTICATED.");

                 return;

             }

             logger.debug("AUTHENTICATED.");
             // getSession() creates a session if none exists, so a successful login always leaves
             // a session holding the context id for UserSessionDestroyer.
             req.getSession().setAttribute(USER_CONTEXT_ATTRIBUTE, result.userContextId);

             //user is OK
             res.setStatus(200);
             res.flushBuffer();
             logger.debug("Response flushed.");

        } catch (final OutOfMemoryError e) {

             // Caught before Throwable, because the broader catch would otherwise take it; a fixed
             // message is sent instead of converting the error.
             final Message messageBody = ServletErrors.FUSION_PLACE_MESSAGE;

             final ErrorResponder responder = new ErrorResponder(res);
             responder.sendError(503, e, messageBody, locale);
             MessageLogs.log(LoginServlet.log, messageBody);

        } catch (final Throwable e) {

             // Relies on logAndConvert returning a MessageHolder; its primary message is both sent
             // with status 500 and logged.
             final MessageHolder messageBody = (MessageHolder) ServletErrors.logAndConvert(e, LoginServlet.log);

             final ErrorResponder responder = new ErrorResponder(res);
             responder.sendError(500, e, messageBody.getPrimaryMessage(), locale);
             MessageLogs.log(LoginServlet.log, messageBody.getPrimaryMessage());

       } finally {
             RequestTrace.setUserName("");
       }
    }
}
