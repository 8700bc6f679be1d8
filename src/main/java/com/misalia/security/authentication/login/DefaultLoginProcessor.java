/*
 * Runs one login attempt: authenticate resolves a credential and an AuthOutcome, looks up the
 * user, picks the login or MFA authenticator, and maps the result to an AuthStatus. Credentials
 * come from the constructor's username and password when both are set, else from request
 * parameters, with a SAMLResponse parameter switching to the SAML path. The setters must be called
 * before authenticate, as DefaultLoginProcessorFactory does, because authenticate dereferences the
 * chosen authenticator and challenge uses the challenge handler.
 */
package com.misalia.security.authentication.login;

import com.misalia.basis.account.AccountException;
import com.misalia.basis.account.UserStore;
import com.misalia.basis.util.codec.Pair;
import com.misalia.security.authentication.Saml2;
import com.misalia.security.authentication.login.challenge.ChallengeHandler;
import com.misalia.security.authentication.login.credential.Credential;
import com.misalia.security.authentication.login.credential.PasswordCredential;
import com.misalia.security.authentication.login.credential.SamlCredential;
import com.misalia.security.authentication.provider.Authenticator;
import com.misalia.security.authentication.provider.LdapAuthenticator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultLoginProcessor implements LoginProcessor {
	private static final Log LOG = LogFactory
			.getLog(DefaultLoginProcessor.class);

	private final UserStore client;
	private final Saml2 saml;

	private final boolean strict;
	private final boolean rememberLogin;

	/**
	 * Fixed credentials; when both are non-null they take priority over anything in the request.
	 */
	private final String username;
	private final String password;

	private ChallengeHandler challengeHandler;

	private Authenticator authenticator;
	private Authenticator mfaAuthenticator;

	/**
	 * Passed to each password or SAML authenticator built during resolution; stays null unless
	 * setGroups is called.
	 */
	private List<String> groups;

	public DefaultLoginProcessor(UserStore client, Saml2 saml, boolean strict, boolean rememberLogin,
			String username, String password) {
		this.client = client;
		this.saml = saml;
		this.strict = strict;
		this.rememberLogin = rememberLogin;
		
		this.username = username;
		this.password = password;
	}

	@Override
	public void setChallengeHandler(ChallengeHandler challengeHandler) {
		this.challengeHandler = challengeHandler;
	}

	@Override
	public void setAuthenticator(Authenticator authenticator) {
		this.authenticator = authenticator;
	}

	@Override
	public AuthResult authenticate(HttpServletRequest request, HttpServletResponse response) {
		Pair<Credential, AuthOutcome> resolved = resolveCredentials(request, response);

		// A null pair means missing form credentials or a failed SAML exchange; a null outcome
		// means strict mode rejected the credential in checkedResult.
		if (resolved == null || resolved.second == null)
			return new AuthResult(AuthStatus.REJECTED, null);
		Credential credential = resolved.first;
		AuthOutcome outcome = resolved.second;

		com.misalia.basis.account.UserId user;
		// An AccountException from the store lookup rejects the login but still reports the
		// account name.
		try {
			user = this.client.findUser(outcome.getUser());

		} catch (AccountException e) {
			return new AuthResult(AuthStatus.REJECTED, outcome.getUser());
		}
	
		Authenticator authenticator = this.authenticator;
		
		// A password credential whose outcome passes isAllowed is checked with the MFA
		// authenticator instead; SAML credentials always use the login authenticator.
		if (outcome.isAllowed(rememberLogin) &&
			credential instanceof PasswordCredential) {
			authenticator = this.mfaAuthenticator;
		}
		
		if (authenticator.authenticate(outcome, credential)) {

			// MFA is requested only when the configured login authenticator is not LDAP, the
			// credential is not SAML, and verifyMfa reports a missing or wrong code; verifyMfa
			// also sets a response header in that case.
			if (!(this.authenticator instanceof LdapAuthenticator)
					&& !(credential instanceof SamlCredential)
					&& verifyMfa(user, outcome.getUser(), request, response)) {
				return new AuthResult(AuthStatus.NEED_MFA, outcome.getUser());				
			}

			return new AuthResult(AuthStatus.ACCEPTED, outcome.getUser());

		} else {
			return new AuthResult(AuthStatus.REJECTED, outcome.getUser());
		}
	}

	@Override
	public void challenge(HttpServletRequest request, HttpServletResponse response) {
		challengeHandler.challenge(request, response);
	}

	@Override
	public void setMfaAuthenticator(Authenticator mfaAuthenticator) {
		this.mfaAuthenticator = mfaAuthenticator;
	}

	@Override
	public void setGroups(List<String> groups) {
		this.groups = groups;
	}

	private Pair<Credential, AuthOutcome> resolveCredentials(
			HttpServletRequest request, HttpServletResponse response) {

		
		// Example: with both fields set the request is never read, even if it carries a
		// SAMLResponse parameter.
		if (username != null && password != null) {
			PasswordCredential credential = new PasswordCredential(
					username, password);
			AuthOutcome outcome = new PasswordAuthenticatorImpl(
					strict, client, groups).checkedResult(credential);
			return new Pair<Credential, AuthOutcome>(credential, outcome);
		
		}
				
		return request.getParameter("SAMLResponse") == null ? resolveFormCredentials(request)
				: resolveSamlCredentials(request, response);

	}

	private Pair<Credential, AuthOutcome> resolveFormCredentials(
			HttpServletRequest request) {
		// A credential is built only when both parameters exist; otherwise the null result makes
		// authenticate reject.
		String username = request.getParameter("username");
		String password = request.getParameter("password");

		if (username != null && password != null) {
			PasswordCredential credential = new PasswordCredential(
					username, password);

			AuthOutcome outcome = new PasswordAuthenticatorImpl(
					strict, client, groups).checkedResult(credential);
			return new Pair<Credential, AuthOutcome>(credential, outcome);
		}
		LOG.info("username or password not found");
		return null;
	}

	private Pair<Credential, AuthOutcome> resolveSamlCredentials(HttpServletRequest request, HttpServletResponse response) {
		String assertion = null;
		try {
			// The SAML client processes the current response; any exception or a failed
			// authentication yields null so the caller rejects.
			saml.handleResponse();
			if (!saml.isAuthenticated()) {
				LOG.info("SAML authentication failed: "
						+ saml.getLastErrorReason());
				return null;
			}
			assertion = saml.getNameId();
			LOG.info("SAML authentication succeeded: " + assertion);
		} catch (Exception e) {
			e.printStackTrace();
			LOG.error(e.getMessage(), e);
			return null;
		}

		// The name identifier becomes the assertion, which SamlAuthenticatorImpl uses directly as
		// the account name.
		SamlCredential credential = new SamlCredential(assertion);

		AuthOutcome outcome = new SamlAuthenticatorImpl(strict, client, groups)
				.checkedResult(credential);
		return new Pair<Credential, AuthOutcome>(credential, outcome);
	}

}
