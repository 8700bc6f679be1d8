/*
 * Logs the user out through a SAML logout service fetched for each call. The message that service
 * returns goes back in an ok response.
 */
package com.misalia.server.rest;

import com.misalia.rest.api.entity.LogoutResponse;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.LogoutService;
import com.misalia.security.authentication.SamlLogoutService;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

/**
 * Invalidates the current session for the user
 */
public class SessionLogoutResource implements LogoutService {
	private Provider<SamlLogoutService> logoutHandlerProvider;
	private Provider<HttpServletRequest> requestProvider;
	
	@Inject
	public SessionLogoutResource(
		Provider<SamlLogoutService> logoutHandlerProvider,
		Provider<HttpServletRequest> requestProvider
		) {
		
		this.logoutHandlerProvider = logoutHandlerProvider;
		this.requestProvider = requestProvider;
	}
	
	@Override
	public RestServiceResponse<LogoutResponse> logout() {
		// Logout runs before the session call below, so if logout invalidates the session, that
		// call makes a fresh one.
		String message = logoutHandlerProvider.get().logout();
		
		// create a new session
		requestProvider.get().getSession(true);
		
		return RestServiceResponse.ok(new LogoutResponse(message));
	}
}
