/*
 * Outcome of one authentication attempt, built only through the two factories so the fields stay
 * consistent. A success carries user, authorization and userContextId with a null error, and a
 * failure carries error and target with those three fields null. Saml2 reads success and
 * userContextId to attach the SAML session to the new user context.
 */
package com.misalia.security.authentication;

/**
 * Authentication Result.
 *
 */
public class AuthResult {
	public final boolean success;

	public final com.misalia.basis.message.ErrorMessage error;
	public final com.misalia.basis.account.UserAccountName target;
	public final com.misalia.basis.account.UserId user;
	/**
	 * Typed as Object; writeSuccessHeaders writes it into a response header with toString.
	 */
	public final Object authorization;
	public final String userContextId;

	public static AuthResult success(
			com.misalia.basis.account.UserAccountName target,
			com.misalia.basis.account.UserId user,
			Object authorization,
			String userContextId) {
		return new AuthResult(true, null, target, user, authorization, userContextId);
	}

	public static AuthResult failure(
			com.misalia.basis.message.ErrorMessage error,
			com.misalia.basis.account.UserAccountName target) {
		return new AuthResult(false, error, target, null, null, null);
	}

	private AuthResult(
			boolean success,
			com.misalia.basis.message.ErrorMessage error,
			com.misalia.basis.account.UserAccountName target,
			com.misalia.basis.account.UserId user,
			Object authorization,
			String userContextId) {
		this.success = success;
		this.error = error;
		this.target = target;
		this.user = user;
		this.authorization = authorization;
		this.userContextId = userContextId;
	}
}
