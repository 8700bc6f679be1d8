/*
 * Immutable result of one credential check, carrying the account, the name returned by the login
 * step, and two flags that isAllowed combines.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserAccountName;

public class AuthOutcome {
	
	private final UserAccountName user;
	private final String username;
	private final boolean accepted;
	private final boolean needsMfa;

	public AuthOutcome(
			UserAccountName user,
			String username,
			boolean accepted,
			boolean needsMfa) {

		this.user = user;
		this.username = username;
		this.accepted = accepted;		
		this.needsMfa = needsMfa;
	
	}

	public UserAccountName getUser() {
		return user;
	}
	

	public String getUsername() {
		return username;
	}
	
	/**
	 * With rememberLogin only accepted counts; otherwise either flag allows, so accepted false and
	 * needsMfa true gives true.
	 */
	public boolean isAllowed(boolean rememberLogin){
		
		if (rememberLogin)
			return this.accepted;
		
		return (this.accepted || this.needsMfa);
	}
	
	public boolean needsMfa(){
		return this.needsMfa;
	}

}
