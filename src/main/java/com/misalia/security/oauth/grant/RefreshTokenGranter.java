/*
 * Handles the refresh_token grant. It finds the user's session from the client registration, which
 * the code grant binds to that session, checks that the session is active and that the client
 * supports the grant, then searches the session's access tokens for the one whose refresh token
 * matches. That token gets two new values, is stored again and re-cached, and is returned as a
 * fresh ID token.
 */
package com.misalia.security.oauth.grant;

import com.nimbusds.jose.JOSEException;
import com.misalia.security.oauth.OAuthMessages;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenPubicKeyRepository;
import com.misalia.security.usercontext.UserContextManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RefreshTokenGranter extends AbstractGranter {

	private static final Log log = LogFactory.getLog(RefreshTokenGranter.class);

	@Inject
	public RefreshTokenGranter(ClientAuthenticator clientAuthenticator, TokenPubicKeyRepository tokenKeyRepository,
			Provider<HttpServletRequest> requestProvider, @Named("security.force_https") boolean forceHttps) {
		super(clientAuthenticator, tokenKeyRepository, requestProvider, forceHttps);
	}

	@Override
	protected String getGrantType() {
		return "refresh_token";
	}

	@Override
	@SneakyThrows
	protected Map<String, Object> doGrant(ClientRegistration clientRegistration,
			Map<String, Object> requestParameters) {
		// Gets refresh token first.
		String refreshToken = (String) requestParameters.get("refresh_token");
		// The session is found only through the client registration, so this grant works only
		// after a code grant has bound that client to a session.
		String contextId = UserContextManager.getContextId(clientRegistration);
		if (contextId == null || !UserContextManager.isActive(contextId)) {
			// User context is missing or expired.
			log.info("User context is not found or timeout.");
			// Status 408, rather than 400, marks a session that is missing or no longer active.
			throw new GrantException(408, OAuthMessages.getMessage("003"));
		}
		// Supported grant assertion.
		if (!clientRegistration.supportsGrantType((String) requestParameters.get("grant_type")))
			throw new GrantException(400,
					OAuthMessages.formatMessage("015", (String) requestParameters.get("grant_type")));
		AccessToken token = null;
		// Linear scan over every access token in the session; the first match wins. A missing
		// refresh_token parameter matches nothing, because equals(null) is false, and ends in 400
		// with message 014.
		for (AccessToken t : UserContextManager.listUserData(contextId, AccessToken.class)) {
			if (t.getRefreshToken().equals(refreshToken)) {
				token = t;
				break;
			}
		}
		if (token == null)
			throw new GrantException(400, OAuthMessages.getMessage("014"));
		// The token is removed, given new values and added back under the same context, so the
		// stored entry holds the rotated values.
		UserContextManager.removeUserData(contextId, token);
		// As in the code grant, index 0 is the new access token and index 1 the new refresh token.
		String[] tokens = UserContextManager.generateTokens(2);
		token.updateTokens(tokens[0], tokens[1]);
		UserContextManager.addUserData(contextId, token);
		tokenKeyRepository.cacheKey(token);
		// Issues ID token with JOSE format.
		try {
			// No nonce is passed here, unlike the code grant, which forwards the nonce from the
			// authorize request.
			return token.buildIdToken(this.getBaseUrl(), null);
		} catch (JOSEException e) {
			throw new GrantException(400, OAuthMessages.formatMessage("013", e.getMessage()));
		}
	}

}
