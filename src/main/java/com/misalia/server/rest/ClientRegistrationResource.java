/*
 * Registers a client from a map of request fields plus the current HTTP request. The registrar's
 * response is returned as a map in an ok response.
 */
package com.misalia.server.rest;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.TransformService;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.security.oauth.client.ClientRegistrar;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles client registration requests from clients
 */
public class ClientRegistrationResource implements TransformService {
	
	/** Class logger */
	private static final Logger logger = new Logger(ClientRegistrationResource.class);
	
	/** Registers new clients */
	private final ClientRegistrar clientRegistrar;
	private final Provider<HttpServletRequest> requestProvider;
	
	@Inject
	public ClientRegistrationResource(ClientRegistrar clientRegistrar,
									  Provider<HttpServletRequest> requestProvider) {
		this.clientRegistrar = clientRegistrar;
		this.requestProvider = requestProvider;
	}
	
	@Override
	public RestServiceResponse<Map<String, Object>> transform(Map<String, Object> clientRegistrationRequest) {
		logger.debug("RegisterClient#register() called");
		
		// Any exception in this block, including one from obtaining the request, has its stack
		// trace printed and becomes a 400 service exception carrying the exception's message.
		// Errors that are not exceptions pass through.
		try {
			HttpServletRequest httpRequest = requestProvider.get();
			var clientRegistrationResponse =
				clientRegistrar.register(clientRegistrationRequest, httpRequest);
			
			// The registration response is turned into a plain map with toMap, which is the type
			// the service returns.
			return RestServiceResponse.ok(clientRegistrationResponse.toMap());
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new ServiceException(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
		}
	}
}
