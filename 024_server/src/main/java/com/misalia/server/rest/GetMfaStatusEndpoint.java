package com.misalia.server.rest;

import com.misalia.app.model.core.entity.MfaStore;
import com.misalia.basis.runtime.Registry;
import com.misalia.basis.runtime.TransactionContext;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.MfaStatusResponse;
import com.misalia.rest.api.service.GetMfaStatusService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.usercontext.UserContexts;
import com.misalia.security.usercontext.UserInfo;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

public class GetMfaStatusEndpoint implements GetMfaStatusService {

    private static final TraceLogger logger = new TraceLogger(GetMfaStatusEndpoint.class);

    private final Provider<HttpServletRequest> requestProvider;
    final MfaStore mfaStore;

    @Inject
    public GetMfaStatusEndpoint(Provider<HttpServletRequest> requestProvider) {

        this.requestProvider = requestProvider;
        this.mfaStore = (MfaStore) Registry.lookup(MfaStore.class);
    }

    @Override
    public RestServiceResponse<MfaStatusResponse> getMfaStatus() {

        logger.trace("GetMfaStatus#get() called");

        HttpServletRequest httpRequest = requestProvider.get();

        UserInfo user = UserContexts.userInfo(httpRequest);
        if (user == null) {
            throw new RestServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, "UNAUTHORIZED");
        }

        GetMfaStatusTask task = new GetMfaStatusTask(this, user);

        TransactionContext.run(task);

        return task.result;
    }
}
