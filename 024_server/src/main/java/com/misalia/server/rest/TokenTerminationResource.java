package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.RestServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.TerminateService;
import com.misalia.security.oauth.token.TokenService;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles token termination requests from clients
 */
public class TokenTerminationResource implements TerminateService {

	/** Class logger */
	private static final Logger logger = new Logger(TokenTerminationResource.class);

	/** A service that terminates tokens */
	private final TokenService tokenService;

	/**
	 * A provider rather than the request itself, so each call gets the request in progress.
	 */
	private final Provider<HttpServletRequest> requestProvider;

	@Inject
	public TokenTerminationResource(TokenService tokenService, Provider<HttpServletRequest> requestProvider) {
		this.tokenService = tokenService;
		this.requestProvider = requestProvider;
	}

	@Override
	public RestServiceResponse<Map<String, Object>> terminate2(Map<String, Object> terminationRequest) {
		logger.debug("Terminate#terminate() called");

		try {
			HttpServletRequest httpRequest = requestProvider.get();

			tokenService.process(terminationRequest, httpRequest);

			// Unlike revocation, a successful termination answers 200 with an empty map.
			return RestServiceResponse.ok(Map.of());
		}
		catch(Exception e) {
			// Every failure, whatever its cause, becomes 400 with the exception's message as the
			// text.
			throw new RestServiceException(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
		}
	}
}
