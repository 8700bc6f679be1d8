/*
 * Base for turning a credential into an AuthOutcome: subclasses supply buildResult and callers use
 * checkedResult, which in strict mode yields null for a non-SAML credential whose outcome is
 * neither accepted nor flagged for MFA. Subclasses share the user store and group list through
 * inGroup and isAllowed.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.login.credential.Credential;
import com.misalia.security.authentication.login.credential.SamlCredential;

import java.util.List;

public abstract class AbstractAuthenticator<T extends Credential> {
	
	private final boolean strict;

	protected final UserStore client;
	protected final List<String> groups;

	public AbstractAuthenticator(boolean strict, UserStore client, List<String> groups) {
		this.strict = strict;
		this.client = client;
		this.groups = groups;
	}
	
	public AuthOutcome checkedResult(T credential) {
		AuthOutcome test = buildResult(credential);
		if (strict && !test.isAllowed(false) && !(credential instanceof SamlCredential)) return null;
		return buildResult(credential);
	}
	
	public abstract AuthOutcome buildResult(T credential);
	
	/**
	 * True when the account equals the account built from any entry of groups; an empty list gives
	 * false.
	 */
	protected boolean inGroup(UserAccountName account) {
		for(String group: groups) {
			if (account.equals(UserAccountName.of(group))) return true;
		}
		return false;
				
	}
	
	protected boolean isAllowed(UserAccountName account) {
			
		return client.isAllowed(account);
	}
}
