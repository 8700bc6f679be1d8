package com.misalia.security.authentication.login;

import com.misalia.basis.account.AccountName;

public class AuthResult {

	private AuthStatus status;

	private AccountName user;

	public AuthResult (AuthStatus status, AccountName user) {
		this.status = status;
		this.user = user;
	}

	public AuthStatus getStatus(){
		return status;
	}

	public AccountName getUser() {
		return user;
	}

}
