/*
 * Holds a login processor's outcome, a status and an account name, both set once and read only
 * through the getters.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserAccountName;

public class AuthResult {

	private AuthStatus status;

	private UserAccountName user;

	public AuthResult (AuthStatus status, UserAccountName user) {
		this.status = status;
		this.user = user;
	}

	public AuthStatus getStatus(){
		return status;
	}

	public UserAccountName getUser() {
		return user;
	}

}
