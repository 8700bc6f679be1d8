package com.misalia.server.rest;

import com.misalia.app.logic.policy.MfaPolicy;
import com.misalia.app.model.core.entity.MfaStore;
import com.misalia.basis.runtime.Registry;
import com.misalia.basis.runtime.TransactionContext;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.SimpleResponse;
import com.misalia.rest.api.service.CheckPasswordService;
import com.misalia.rest.api.service.DisableMfaService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.authentication.AuthenticationState;
import com.misalia.security.session.AuthenticationResolver;
import com.misalia.web.LocaleResolver;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class DisableMfaEndpoint implements DisableMfaService {

    private static final TraceLogger logger = new TraceLogger(DisableMfaEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    final MfaStore mfaStore;
    private final MfaPolicy mfaPolicy;

    @Inject
    public DisableMfaEndpoint(Provider<HttpServletRequest> requestProvider, MfaPolicy mfaPolicy,
            CheckPasswordService passwordService) {
        this.requestProvider = requestProvider;
        this.mfaStore = (MfaStore) Registry.lookup(MfaStore.class);
        this.mfaPolicy = mfaPolicy;
    }

    @Override
    public RestServiceResponse<SimpleResponse> disableMfa() {

        logger.trace("DisableMfa#disable() called");

        HttpServletRequest httpRequest = requestProvider.get();
        AuthenticationState authentication = AuthenticationResolver.resolve(httpRequest);
        if (!authentication.authenticated) {
            throw new RestServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        if (mfaPolicy.forbidsMfaChange(authentication.source)) {
            throw new RestServiceException(HttpURLConnection.HTTP_FORBIDDEN,
                    RestMessages.getMessage("118")
                            .getText(LocaleResolver
                                    .resolve(httpRequest)));
        }

        TransactionContext.run(new DisableMfaTask(this, authentication));
        return RestServiceResponse.ok(SimpleResponse.ok());
    }
}
