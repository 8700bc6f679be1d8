/*
 * Checks a username and password using the settings and collaborators of the
 * PasswordCredentialsGranter it is given. On success it leaves the user id, the account and the
 * loaded authorization in the public assertedUser field; on any failure it returns early and the
 * field stays null, so the caller reads the field after execute.
 */
package com.misalia.security.oauth.grant;

import com.misalia.basis.account.UserId;
import com.misalia.basis.task.TaskContext;
import com.misalia.basis.task.Task;
import com.misalia.security.authentication.login.AuthOutcome;
import com.misalia.security.authentication.login.PasswordAuthenticatorImpl;
import com.misalia.security.authentication.login.credential.PasswordCredential;
import com.misalia.security.authentication.provider.Authenticator;

class PasswordAuthenticationTask implements Task {
	/**
	 * Null until execute succeeds; this field is the task's only way to hand back a result.
	 */
	public AssertedUser assertedUser;
	final String username;
	final String password;
	final PasswordCredentialsGranter granter;

	PasswordAuthenticationTask(PasswordCredentialsGranter granter, String username, String password) {
		this.granter = granter;
		this.username = username;
		this.password = password;
	}

	@Override
	public void execute(TaskContext context) {
		PasswordCredential credential = new PasswordCredential(username, password);
		PasswordAuthenticatorImpl authenticatorImpl = new PasswordAuthenticatorImpl(granter.useSaml,
				granter.userRepository, granter.systemAssertionUserAccountNames);
		AuthOutcome authOutcome = authenticatorImpl.checkedResult(credential);
		// A null outcome ends the task with assertedUser still null.
		if (authOutcome == null)
			return;
		// The granter's useLdap flag, passed to isAllowed, decides whether the primary or the
		// secondary authenticator checks the credential.
		Authenticator authenticator = authOutcome.isAllowed(granter.useLdap)
				? granter.primaryAuthenticator
				: granter.secondaryAuthenticator;
		// A rejected password also returns early, leaving assertedUser null.
		if (!authenticator.authenticate(authOutcome, credential))
			return;
		UserId userId = granter.userRepository.findUserId(authOutcome.getUser());
		Object auth = granter.userRepository.loadAuthorization(userId, null);
		assertedUser = new AssertedUser(userId, authOutcome.getUser(), auth);
	}

}
