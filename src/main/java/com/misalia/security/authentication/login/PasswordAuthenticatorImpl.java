/*
 * Checks a username and password through the user store's password login and builds the outcome.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.PasswordLogin;
import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.login.credential.PasswordCredential;

import java.util.List;

public class PasswordAuthenticatorImpl extends AbstractAuthenticator<PasswordCredential> {
	
	public PasswordAuthenticatorImpl(boolean strict, UserStore client, List<String> groups) {
		super(strict, client, groups);
	}
	
	
	@Override
	public AuthOutcome buildResult(PasswordCredential credential) {
		UserAccountName account = UserAccountName.of(credential.getUsername());
		// The store name scopes the login; the returned name is kept only as the outcome's
		// username.
		String resultUsername = PasswordLogin.login(
				account.toString(), client.getName(),
				credential.getPassword());
		// Accepted is group membership and needsMfa is the store's isAllowed answer.
		return new AuthOutcome(account, resultUsername, inGroup(account), isAllowed(account));
	}

}
