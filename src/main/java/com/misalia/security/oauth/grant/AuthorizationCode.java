/*
 * Records one issued authorization code together with what is needed later to exchange it: the
 * client id, the parsed scope, the parameters of the authorize request, the session it was stored
 * under and the user identity read from a UserInfo. getId returns the code string, so the stored
 * entry can be found by code. issueToken turns the captured values into an AccessToken for the
 * same client, scope and user, with the same lifetime.
 */
package com.misalia.security.oauth.grant;

import com.nimbusds.jose.JOSEException;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.security.usercontext.UserData;
import com.misalia.security.usercontext.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds client ID and client parameters when user requests for
 * authorization.
 */
public class AuthorizationCode implements UserData {

	/**
	 * Lifetime in milliseconds, passed unchanged to the AccessToken built by issueToken.
	 */
	private final int lifetimeMillis;
	private final String clientId;
	private final String code;
	private final TokenScope scope;
	/**
	 * Raw parameters of the authorize request; the code granter later reads client_id,
	 * code_challenge, code_challenge_method and nonce from this map.
	 */
	private final Map<String, Object> requestParameters;
	private final UserId userId;
	private final UserAccountName accountName;
	private final Object authorization;
	private final String sessionId;

	public AuthorizationCode(int lifetimeMillis, String code, String clientId,
			Map<String, Object> requestParameters, TokenScope scope, UserInfo userInfo, String sessionId) {
		this.lifetimeMillis = lifetimeMillis;
		this.code = code;
		this.clientId = clientId;
		this.requestParameters = requestParameters;
		this.scope = scope;
		// The three user values are read once here, and issueToken uses these captured values
		// rather than the UserInfo itself.
		this.userId = userInfo.userId();
		this.accountName = userInfo.userAccountName();
		this.authorization = userInfo.authorization();
		this.sessionId = sessionId;
	}

	public String getCode() {
		return this.code;
	}

	public Map<String, Object> getRequestParameters() {
		// Returns a read-only view, so callers cannot add or remove parameters through it.
		return Collections.unmodifiableMap(this.requestParameters);
	}

	public UserId getUserId() {
		return userId;
	}

	public UserAccountName getAccountName() {
		return accountName;
	}

	public TokenScope getScope() {
		return scope;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Builds the code callback parameters; state is added only when given, so
	 * buildCodeParams(null) yields just {code=<code>}.
	 */
	public Map<String, Object> buildCodeParams(String state) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("code", code);
		if (state != null)
			params.put("state", state);
		return params;
	}

	/**
	 * The caller supplies both token strings; the code granter passes two freshly generated
	 * values, access token first and refresh token second.
	 */
	public AccessToken issueToken(String clientToken, String refreshToken) throws JOSEException {
		return new AccessToken(clientToken, refreshToken, clientId, scope, userId,
				accountName, authorization, lifetimeMillis);
	}

	@Override
	public String getId() {
		return this.code;
	}
}
