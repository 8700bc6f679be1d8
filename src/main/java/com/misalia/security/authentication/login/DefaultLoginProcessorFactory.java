/*
 * Holds shared login settings and builds a freshly wired DefaultLoginProcessor for each login
 * authenticator it is given. Each processor gets an UnauthorizedChallenge built from the user
 * store name, the given authenticator, and the shared MFA authenticator and group list.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.UserStore;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.login.challenge.UnauthorizedChallenge;
import com.misalia.security.authentication.provider.Authenticator;

import java.util.List;

public class DefaultLoginProcessorFactory  implements LoginProcessorFactory {

	private final UserStore client;
	private final Saml2 saml;

	private final boolean strict;
	private final boolean rememberLogin;

	private final Authenticator mfaAuthenticator;
	private final List<String> groups;
	/**
	 * Set only by the longer constructor; left null, they make processors read credentials from
	 * the request.
	 */
	private String username;
	private String password;

	public DefaultLoginProcessorFactory(UserStore client, Saml2 saml,
			boolean strict, boolean rememberLogin, Authenticator mfaAuthenticator, List<String> groups) {
		this.client = client;
		this.saml = saml;
		this.strict = strict;
		this.rememberLogin = rememberLogin;
		this.mfaAuthenticator = mfaAuthenticator;
		this.groups = groups;
	}
	
	
	public DefaultLoginProcessorFactory(UserStore client, Saml2 saml,
			boolean strict, boolean rememberLogin, Authenticator mfaAuthenticator, List<String> groups,
			String username, String password) {
		
		// Delegates the shared settings, leaving only the fixed credentials to set here.
		this(client, saml, strict, rememberLogin, mfaAuthenticator, groups);
		
		this.username = username;
		this.password = password;
		
	}
	

	@Override
	public LoginProcessor createAuthenticator(Authenticator loginAuthenticator) {

		LoginProcessor authenticator = new DefaultLoginProcessor(client, saml, strict, rememberLogin,
				username, password);
		
		// Every processor from this factory answers a challenge with HTTP 401.
		authenticator.setChallengeHandler(new UnauthorizedChallenge(
				this.client.getName()));
	
		authenticator.setAuthenticator(loginAuthenticator);
		authenticator.setMfaAuthenticator(this.mfaAuthenticator);
		authenticator.setGroups(this.groups);
		return authenticator;
	}

}
