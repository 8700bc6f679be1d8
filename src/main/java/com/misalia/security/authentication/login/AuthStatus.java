/*
 * Three end states that DefaultLoginProcessor.authenticate reports inside an AuthResult.
 */
package com.misalia.security.authentication.login;

public enum AuthStatus {

	NEED_MFA,
	ACCEPTED, 
	REJECTED;
}
