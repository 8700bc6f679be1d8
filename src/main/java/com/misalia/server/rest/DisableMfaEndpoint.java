/*
 * Removes the caller's MFA factor. The caller is authenticated through CurrentUserResolver, with
 * 401 on failure. When MfaPolicy forbids a change for the target, the call is refused with 403 and
 * message 118. Otherwise DisableMfaTask runs in a database session and the answer is 200. The MFA
 * service comes from the static ServiceLocator and reaches the task through the package-private
 * mfaStore field. The class implements StatusService, so its single method is getStatus even
 * though it changes state.
 */
package com.misalia.server.rest;

import com.misalia.app.logic.policy.MfaPolicy;
import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.service.CheckPasswordService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.StatusService;
import com.misalia.security.authentication.AuthResult;
import com.misalia.security.session.CurrentUserResolver;
import com.misalia.web.LocaleResolver;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class DisableMfaEndpoint implements StatusService {

    private static final TraceLogger logger = new TraceLogger(DisableMfaEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    /**
     * DisableMfaTask reads this field.
     */
    final MultiFactorAuthService mfaStore;
    private final MfaPolicy mfaPolicy;

    @Inject
    public DisableMfaEndpoint(Provider<HttpServletRequest> requestProvider, MfaPolicy mfaPolicy,
            CheckPasswordService passwordService) {
        this.requestProvider = requestProvider;
        // Fetched from the static locator at construction, so the service has to be available when
        // the endpoint is created.
        this.mfaStore = ServiceLocator.get(MultiFactorAuthService.class);
        this.mfaPolicy = mfaPolicy;
    }

    @Override
    public RestServiceResponse<SimpleResponse> getStatus() {

        logger.trace("DisableMfa#disable() called");

        HttpServletRequest httpRequest = requestProvider.get();
        AuthResult authentication = CurrentUserResolver.resolveCurrentUser(httpRequest);
        // The success flag is checked before target or user is used.
        if (!authentication.success) {
            throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        // The policy is asked about authentication.target, while DisableMfaTask acts on
        // authentication.user.
        if (mfaPolicy.forbidsMfaChange(authentication.target)) {
            throw new ServiceException(HttpURLConnection.HTTP_FORBIDDEN,
                    RestMessages.getMessage("118")
                            .getText(LocaleResolver
                                    .resolve(httpRequest)));
        }

        // The answer is 200 whether or not a factor existed, because the task does nothing when it
        // finds none.
        ServiceLocator.get(SessionRunner.class).runWork(new DisableMfaTask(this, authentication));
        return RestServiceResponse.ok(SimpleResponse.ok());
    }
}
