package com.misalia.security.authentication;

import com.misalia.basis.account.UserStore;
import com.misalia.basis.message.ErrorMessage;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.security.authentication.login.LoginProcessor;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.BearerTokenResolver;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.web.ErrorResponder;

import java.util.Locale;
import java.util.function.BiFunction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Authentication flow.
 *
 */
public final class AuthenticateFlow {
	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;
	private static final Class OWNER_CLASS = AuthenticateFlow.class;
	static final DebugLogger debugLogger = new DebugLogger(OWNER_CLASS);
	static final Log LOG = LogFactory.getLog(AuthenticateFlow.class);

	final HttpServletResponse response;
	final UserStore userInfoProvider;
	final Locale locale;
	final boolean loginEnforceable;
	final HttpServletRequest request;
	final LoginProcessor authFactory;
	final boolean enforceable;
	final int idleTimeout;
	final int absoluteTimeout;

	public AuthenticateFlow(
			HttpServletResponse response,
			UserStore userInfoProvider,
			boolean loginEnforceable,
			Locale locale,
			HttpServletRequest request,
			LoginProcessor authFactory,
			boolean enforceable,
			int idleTimeout,
			int absoluteTimeout) {
		this.response = response;
		this.userInfoProvider = userInfoProvider;
		this.loginEnforceable = loginEnforceable;
		this.locale = locale;
		this.request = request;
		this.authFactory = authFactory;
		this.enforceable = enforceable;
		this.idleTimeout = idleTimeout;
		this.absoluteTimeout = absoluteTimeout;
	}

	/**
	 * Authenticates from the existing user context, otherwise by login.
	 *
	 * @return Authentication result.
	 */
	public AuthResult authenticate() {
		// An existing user context returns at once and skips the login processor.
		AuthResult result = this.authenticateFromUserContext();
		if (result != null) {
			return result;
		}
		return new LoginAuthentication(this).authenticate();
	}

	/**
	 * Writes the headers on authentication success.
	 * @param result
	 */
	void writeSuccessHeaders(AuthResult result) {
		this.response.setStatus(200);
		this.response.setHeader("x-user-id", result.user.toString());
		// Called only with success results, where user and authorization are set.
		this.response.setHeader("x-authoization", result.authorization.toString());
	}

	void writeEnforceableHeader(boolean needsLogin) {
		this.response.setHeader("x-login-enforceable", Boolean.toString(needsLogin));
	}

	private void writeMessageHeader(ErrorMessage error) {
		this.response.setHeader("x-message", error.getMessage(this.locale));
	}
	
	/**
	 * @return The result for an existing user context, or null when there is none.
	 */
	private AuthResult authenticateFromUserContext() {
		// There is no User Context Id.
		String contextId = UserContextManager.readCookieId(this.request);
		if (contextId == null) {
			return null;
		}

		final UserInfo user = UserContextManager.getUserInfo(contextId);
		// A cookie naming an unknown or ended context falls through to login instead of failing.
		if (user == null) {
			return null;
		}

		// Authenticated.
		final AuthResult result = AuthResult.success(user.userAccountName(), user.userId(),
				user.authorization(), contextId);
		// The account name is recorded for tracing before the success headers are written.
		RequestTrace.setUserName(user.userAccountName().toString());

		this.writeSuccessHeaders(result);

		return result;
	}

	/**
	 * Checks that the request belongs to an active user context; otherwise writes
	 * an error response.
	 *
	 * @param request
	 * @param response
	 * @param locale
	 * @param log
	 * @return True if the user context is active.
	 */
	public static boolean verifyUserContext(HttpServletRequest request, HttpServletResponse response,
			Locale locale, Log log) {
		// Logs the message, writes the error response and yields false, so every failure branch is
		// a single return.
		BiFunction<String, Integer, Boolean> function = (code, httpCode) -> {
			final ErrorMessage e = AuthErrorCodes.MESSAGE_SOURCE.get(code);
			MessageLogger.log(log, e);
	        ErrorResponder responder = new ErrorResponder(response);
			responder.sendError(httpCode, null, e, locale);
			return false;
		};
		
		// A context cookie takes precedence; a bearer token is consulted only when there is no
		// cookie.
		String contextId = UserContextManager.readCookieId(request);
		if (contextId == null) {
			// Not from UI login process.
			debugLogger.debug("UserContextId is null. Try to get from access token.");
			// Try to extract a bearer access token.
			final String accessTokenValue = BearerTokenResolver.resolveToken(request);
			if (accessTokenValue == null) {
				// 400 when the request carries neither a context cookie nor a bearer token.
				return (boolean)function.apply(AuthErrorCodes.ERROR_CODE_027, 400);
			}
			// Get user context id.
			AccessToken accessToken = UserContextManager.getUserData(accessTokenValue, AccessToken.class);
			if (accessToken == null || accessToken.isExpired()) {
				// An unknown or expired token answers 408, like an inactive context below.
				return (boolean)function.apply(AuthErrorCodes.ERROR_CODE_029, 408);
			}
			contextId = UserContextManager.getContextId(accessToken);
		}
		// This applies to ids from the cookie and from the access token alike.
		if (!UserContextManager.isActive(contextId)) {
			return (boolean)function.apply(AuthErrorCodes.ERROR_CODE_029, 408);
		}
		// Complete. Set the user account name for tracing.
		RequestTrace.setUserName(TextUtil.valueOf(
				UserContextManager.getUserInfo(contextId).userAccountName()));
		return true;
	}
}
