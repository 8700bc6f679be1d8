package com.misalia.security.authentication.login;

import com.misalia.basis.account.AccountName;

public class AuthOutcome {
	
	private final AccountName user;
	private final String username;
	private final boolean accepted;
	private final boolean needsMfa;

	public AuthOutcome(
			AccountName user,
			String username,
			boolean accepted,
			boolean needsMfa) {

		this.user = user;
		this.username = username;
		this.accepted = accepted;		
		this.needsMfa = needsMfa;
	
	}

	public AccountName getUser() {
		return user;
	}
	

	public String getUsername() {
		return username;
	}
	
	public boolean isAllowed(boolean rememberLogin){
		
		if (rememberLogin)
			return this.accepted;
		
		return (this.accepted || this.needsMfa);
	}
	
	public boolean needsMfa(){
		return this.needsMfa;
	}

}
