/*
 * Revokes a token described by a map of request fields, using the current HTTP request. It answers
 * with status 204 and an empty map.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ValidationService;
import com.misalia.security.oauth.token.TokenRevoker;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles token revocation requests from clients
 */
public class TokenRevocationResource implements ValidationService {

	/** Class logger */
	private static final Logger logger = new Logger(TokenRevocationResource.class);

	/** Processes token requests */
	private final TokenRevoker tokenService;
	private final Provider<HttpServletRequest> requestProvider;

	@Inject
	public TokenRevocationResource(TokenRevoker tokenService,
									  Provider<HttpServletRequest> requestProvider) {
		this.tokenService = tokenService;
		this.requestProvider = requestProvider;
	}

	@Override
	public RestServiceResponse<Map<String, Object>> validate(Map<String, Object> revocationRequest) {
		logger.debug("RevokeToken#revoke() called");

		// Any exception, including one from obtaining the request, becomes a 400 service exception
		// carrying only the exception's message. No stack trace is printed here.
		try {
			HttpServletRequest httpRequest = requestProvider.get();
			tokenService.revoke(revocationRequest, httpRequest);

			// The empty map is paired with 204 No Content, set explicitly instead of the default
			// ok status.
			return RestServiceResponse.status(Map.of(), HttpServletResponse.SC_NO_CONTENT);
		}
		catch(Exception e) {
			throw new ServiceException(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
		}
	}
}
