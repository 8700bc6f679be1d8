package com.misalia.security.authentication;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.basis.util.logging.RequestTrace;
import com.misalia.security.authentication.login.AuthStatus;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

/**
 * Login step of the authentication flow: runs the login processor and, when it accepts the user,
 * opens a user context and hands its id to the browser as a cookie.
 */
final class LoginAuthentication {
	final AuthenticateFlow flow;

	LoginAuthentication(AuthenticateFlow flow) {
		this.flow = flow;
	}

	AuthResult authenticate() {
		final com.misalia.security.authentication.login.AuthResult login = flow.authFactory
				.authenticate(flow.request, flow.response);
		final UserAccountName account = login.getUser();
		// Only an accepted login opens a context. A login that still needs its MFA code fails here;
		// the processor has already told the client so in the x-need-mfa header.
		if (login.getStatus() != AuthStatus.ACCEPTED) {
			flow.writeEnforceableHeader(flow.loginEnforceable);
			if (flow.enforceable) {
				flow.authFactory.challenge(flow.request, flow.response);
			}
			return AuthResult.failure(null, account);
		}

		final UserId user = flow.userInfoProvider.findUserId(account);
		final Object authorization = flow.userInfoProvider.loadAuthorization(user, null);
		final String contextId = UserContextManager.create(flow.idleTimeout, flow.absoluteTimeout,
				new UserInfo(user, account, authorization));
		UserContextManager.setCookie(contextId, flow.request, flow.response);

		final AuthResult result = AuthResult.success(account, user, authorization, contextId);
		RequestTrace.setUserName(account.toString());
		flow.writeSuccessHeaders(result);
		return result;
	}
}
