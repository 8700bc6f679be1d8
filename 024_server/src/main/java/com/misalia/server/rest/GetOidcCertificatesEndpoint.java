package com.misalia.server.rest;

import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.rest.api.service.GetOidcCertificatesService;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.token.TokenCertificateSource;

import java.net.HttpURLConnection;
import java.util.Map;

import javax.inject.Inject;

public class GetOidcCertificatesEndpoint implements GetOidcCertificatesService {

    private static final TraceLogger logger = new TraceLogger(GetOidcCertificatesEndpoint.class);

    private final TokenCertificateSource tokenCertificates;

    @Inject
    public GetOidcCertificatesEndpoint(TokenCertificateSource tokenCertificates) {
        this.tokenCertificates = tokenCertificates;
    }

    @Override
    public RestServiceResponse<Map<String, Object>> getCertificates() {

        logger.trace("GetOidcCertificates#get() called");

        try {

            return RestServiceResponse.ok(tokenCertificates.certificates());
        } catch (Exception e) {

            throw new RestServiceException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
        }
    }
}
