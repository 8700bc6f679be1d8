/*
 * Confirms MFA setup with a code the user submits. The checks run in this order: authentication
 * (401), an existing HTTP session (400), the MFA policy (403), an expired secret (403 with the
 * already-enabled text) and the code itself (400). Only after all of them pass does EnableMfaTask
 * store the secret. The secret is taken from the HTTP session, where GetMfaQrCodeEndpoint's setup
 * call placed it.
 */
package com.misalia.server.rest;

import com.misalia.app.logic.policy.MfaPolicy;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.EnableMfaRequest;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.service.EnableMfaService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.mfa.MfaSetup;
import com.misalia.security.session.CurrentUserResolver;
import com.misalia.web.LocaleResolver;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class EnableMfaEndpoint implements EnableMfaService {

    private static final TraceLogger logger = new TraceLogger(EnableMfaEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    private final MfaPolicy mfaPolicy;
    final MultiFactorAuthService mfaStore;

    @Inject
    public EnableMfaEndpoint(Provider<HttpServletRequest> requestProvider, MfaPolicy mfaPolicy) {

        this.requestProvider = requestProvider;
        this.mfaPolicy = mfaPolicy;
        this.mfaStore = ServiceLocator.get(MultiFactorAuthService.class);
    }

    @Override
    public RestServiceResponse<SimpleResponse> enableMfa(EnableMfaRequest request) {

        logger.trace("EnableMfa#enable() called");

        HttpServletRequest httpRequest = requestProvider.get();
        AuthResult authentication = CurrentUserResolver.resolveCurrentUser(httpRequest);
        if (!authentication.success) {
            throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        // Passing false means no session is created, and without an existing session there is no
        // pending secret to verify.
        HttpSession session = httpRequest.getSession(false);
        if (session == null) {
            throw new ServiceException(HttpURLConnection.HTTP_BAD_REQUEST, "BAD REQUEST");
        }

        if (mfaPolicy.forbidsMfaChange(authentication.target)) {
            throw new ServiceException(HttpURLConnection.HTTP_FORBIDDEN,
                    RestMessages.getMessage("118")
                            .getText(LocaleResolver
                                    .resolve(httpRequest)));
        }

        // This wraps the same session that the QR code call set up.
        MfaSetup setup = new MfaSetup(session);

        // This check runs before the code check, so an expired secret is refused even when the
        // code is correct.
        if (setup.isSecretExpired()) {
            throw new ServiceException(HttpURLConnection.HTTP_FORBIDDEN,
                    RestMessages.getMessage(RestMessages.MFA_ALREADY_ENABLED)
                            .getText(LocaleResolver
                                    .resolve(httpRequest)));
        }

        // The code is checked against the session's secret before anything is written.
        if (!setup.verifyCode(request.code())) {
            throw new ServiceException(HttpURLConnection.HTTP_BAD_REQUEST,
                    RestMessages.getMessage(RestMessages.MFA_CODE_INVALID)
                            .getText(LocaleResolver
                                    .resolve(httpRequest)));
        }

        // The task receives this same setup so it can copy the secret and then clear it.
        ServiceLocator.get(SessionRunner.class).runWork(new EnableMfaTask(this, authentication, setup));
        return RestServiceResponse.ok(SimpleResponse.ok());
    }
}
