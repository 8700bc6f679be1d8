/*
 * Strategy for answering an unauthenticated request, invoked through LoginProcessor.challenge.
 */
package com.misalia.security.authentication.login.challenge;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ChallengeHandler {

	void challenge(HttpServletRequest request, HttpServletResponse response);
}
