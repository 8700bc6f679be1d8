/*
 * Serves the JWK set as a map through SessionDataService's getSessionData method. Any exception
 * from the provider is answered 400 with its message.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.SessionDataService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.token.JwkSetProvider;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Inject;

public class GetOidcCertificatesEndpoint implements SessionDataService {

    private static final TraceLogger logger = new TraceLogger(GetOidcCertificatesEndpoint.class);

    private final JwkSetProvider tokenCertificates;

    @Inject
    public GetOidcCertificatesEndpoint(JwkSetProvider tokenCertificates) {
        this.tokenCertificates = tokenCertificates;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> getSessionData() {

        logger.trace("GetOidcCertificates#get() called");

        try {

            return RestServiceResponse.ok(tokenCertificates.getJwkSet());
        } catch (Exception e) {

            // The catch covers unchecked exceptions too, so every failure maps to 400.
            throw new ServiceException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
        }
    }
}
