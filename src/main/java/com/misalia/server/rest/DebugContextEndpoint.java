/*
 * Lists the user contexts and user data tied to the caller's session cookie. The endpoint reads
 * the cookie id from the request and answers 404 when there is none. Otherwise it returns both
 * lists exactly as UserContextManager supplies them.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.entity.DebugContextResponse;
import com.misalia.rest.api.service.DebugContextService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.usercontext.UserContextManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DebugContextEndpoint implements DebugContextService {

    private static final TraceLogger logger = new TraceLogger(DebugContextEndpoint.class);
    private static final Log commonsLog = LogFactory.getLog(DebugContextEndpoint.class);
    private Provider<HttpServletRequest> requestProvider;

    @Inject
    public DebugContextEndpoint(Provider<HttpServletRequest> requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public RestServiceResponse<DebugContextResponse> getDebugContext() {

        logger.trace("DebugContext#context() called");

        String sessionId = UserContextManager.readCookieId(requestProvider.get());
        if (sessionId == null) {
            // Without a cookie id there is nothing to list, so the answer is 404 with no message.
            throw new ServiceException(404, null);
        }

        // Both lists are raw and go into the response unchanged.
        List userContextList = UserContextManager.listSessions(sessionId);
        // This second list fills the response's orphaned-data slot.
        List orphanedUserDataList = UserContextManager.listAllData(sessionId);
        return RestServiceResponse.ok(new DebugContextResponse(userContextList, orphanedUserDataList));
    }
}
