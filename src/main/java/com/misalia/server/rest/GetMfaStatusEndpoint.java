/*
 * Reports whether the caller has MFA turned on. The call answers 401 when there is no user.
 * Otherwise GetMfaStatusTask runs in a database session and the task's result is returned as is.
 * The MFA service comes from the static locator at construction.
 */
package com.misalia.server.rest;

import com.misalia.app.model.security.mfa.MultiFactorAuthService;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.MfaStatusResponse;
import com.misalia.rest.api.service.MfaStatusService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GetMfaStatusEndpoint implements MfaStatusService {

    private static final TraceLogger logger = new TraceLogger(GetMfaStatusEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    /**
     * GetMfaStatusTask reads this field.
     */
    final MultiFactorAuthService mfaStore;

    @Inject
    public GetMfaStatusEndpoint(Provider<HttpServletRequest> requestProvider) {

        this.requestProvider = requestProvider;
        this.mfaStore = ServiceLocator.get(MultiFactorAuthService.class);
    }

    @Override
    public RestServiceResponse<MfaStatusResponse> getMfaStatus() {

        logger.trace("GetMfaStatus#get() called");

        HttpServletRequest httpRequest = requestProvider.get();

        UserInfo user = UserContextManager.getUserInfoFromRequest(httpRequest);
        if (user == null) {
            throw new ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        GetMfaStatusTask task = new GetMfaStatusTask(this, user);

        ServiceLocator.get(SessionRunner.class).runWork(task);

        // The task's result field stays null until execute has run, and whatever it holds is
        // returned here.
        return task.result;
    }
}
