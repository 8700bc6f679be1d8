/*
 * Checks a one-time code from a signed-in user against the MFA setup built from that user's HTTP
 * session. A matching code gives an empty ok response. Each failure is a service exception with
 * its own status: 401 for no user, 400 for no session, 403 for an expired setup and 400 for a
 * wrong code.
 */
package com.misalia.server.rest;

import static com.misalia.server.rest.RestMessages.MFA_ALREADY_ENABLED;
import static com.misalia.server.rest.RestMessages.MFA_CODE_INVALID;
import static com.misalia.server.rest.RestMessages.getMessage;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.entity.ValidateMfaCodeRequest;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ValidateMfaCodeService;
import com.misalia.security.mfa.MfaSetup;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.web.LocaleResolver;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Validates OTP codes from an external MFA authenticator
 */
public class MfaValidationResource implements ValidateMfaCodeService {

	/** Class logger */
	private static final Logger logger = new Logger(MfaValidationResource.class);

	private final Provider<HttpServletRequest> requestProvider;

	@Inject
	public MfaValidationResource(Provider<HttpServletRequest> requestProvider) {
		this.requestProvider = requestProvider;
	}

	@Override
	public RestServiceResponse<SimpleResponse> validateMfaCode(ValidateMfaCodeRequest codeRequest) {
		logger.debug("ValidateMfaCode#validate() called");

		HttpServletRequest httpRequest = requestProvider.get();

		var principal = UserContextManager.getUserInfoFromRequest(httpRequest);

		if(principal == null) {
			throw new ServiceException(HttpServletResponse.SC_UNAUTHORIZED, "UNAUTHORIZED");
		}

		// getSession(false) never creates a session. A caller without one fails here instead of
		// getting a fresh, empty session.
		HttpSession session = httpRequest.getSession(false);
		if(session == null) {
			throw new ServiceException(HttpServletResponse.SC_BAD_REQUEST, "BAD REQUEST");
		}

		// The setup object wraps this session, and both the expiry check and the code check below
		// go through it.
		MfaSetup mfaSetup = new MfaSetup(session);

		// The checks run in a fixed order: principal, session, secret expired, code. The code is
		// only checked while the setup's secret is live.
		if(mfaSetup.isSecretExpired()) {
			throw new ServiceException(
				HttpServletResponse.SC_FORBIDDEN,
				// no secret of a setup, or an expired one
				getMessage(
					MFA_ALREADY_ENABLED
				)
				.getText(
					LocaleResolver.resolve(httpRequest)
				)
			);
		}

		// The 403 and 400 message texts are localized with the locale resolved from the request
		// each time one is built.
		if(!mfaSetup.verifyCode(codeRequest.code())) {
			throw new ServiceException(
				HttpServletResponse.SC_BAD_REQUEST,
				getMessage(
					MFA_CODE_INVALID
				)
				.getText(
					LocaleResolver.resolve(httpRequest)
				)
			);
		}

		return RestServiceResponse.ok(SimpleResponse.ok());
	}
}
