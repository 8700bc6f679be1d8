/*
 * Terminates a token with the same revoke call that the revocation resource uses, given a map of
 * request fields and the current HTTP request. It answers with an ok response and an empty map
 * rather than 204.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.EnrichmentService;
import com.misalia.security.oauth.token.TokenRevoker;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles token termination requests from clients
 */
public class TokenTerminationResource implements EnrichmentService {

	/** Class logger */
	private static final Logger logger = new Logger(TokenTerminationResource.class);

	/** A service that terminates tokens */
	private final TokenRevoker tokenService;

	private final Provider<HttpServletRequest> requestProvider;

	@Inject
	public TokenTerminationResource(TokenRevoker tokenService, Provider<HttpServletRequest> requestProvider) {
		this.tokenService = tokenService;
		this.requestProvider = requestProvider;
	}

	@Override
	public RestServiceResponse<Map<String, Object>> enrich(Map<String, Object> terminationRequest) {
		logger.debug("Terminate#terminate() called");

		// Every exception raised here, including one from the request provider, turns into a 400
		// service exception with the exception's message as its text.
		try {
			HttpServletRequest httpRequest = requestProvider.get();

			// The termination map is passed unchanged to the revoker, along with the HTTP request.
			tokenService.revoke(terminationRequest, httpRequest);

			return RestServiceResponse.ok(Map.of());
		}
		catch(Exception e) {
			throw new ServiceException(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
		}
	}
}
