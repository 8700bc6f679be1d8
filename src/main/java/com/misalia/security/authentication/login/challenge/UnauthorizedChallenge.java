/*
 * Answers a challenge by setting the HTTP 401 status on the response, writing no body and no
 * headers; DefaultLoginProcessorFactory gives one to each processor.
 */
package com.misalia.security.authentication.login.challenge;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnauthorizedChallenge implements ChallengeHandler {
	
	private final String reason;
	
	public UnauthorizedChallenge(String reason) {
		this.reason = reason;
	}

	
	@Override
	public void challenge(HttpServletRequest request, HttpServletResponse response) {
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);

	}

}
