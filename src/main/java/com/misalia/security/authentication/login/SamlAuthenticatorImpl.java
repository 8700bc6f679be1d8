/*
 * Builds an outcome from a SAML assertion, taking the assertion itself as the account name with no
 * further login step.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.login.credential.SamlCredential;

import java.util.List;

public class SamlAuthenticatorImpl extends AbstractAuthenticator<SamlCredential> {

	public SamlAuthenticatorImpl(boolean strict, UserStore client,
			List<String> groups) {
		super(strict, client, groups);

	}

	@Override
	public AuthOutcome buildResult(SamlCredential credential) {
		UserAccountName account = UserAccountName.of(credential.getAssertion());
		// Username stays null; the flags come from group membership and the store's isAllowed.
		return new AuthOutcome(account, null, inGroup(account), isAllowed(account));
	}

}
