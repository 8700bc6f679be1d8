/*
 * Runs the authorization-code flow in two steps that share the user's session store. authorize,
 * called while the user has an active session, validates the client, redirect URI, response type
 * and scope, stores a new AuthorizationCode under the session key and returns a redirect that
 * carries the code. doGrant, reached on the token request, looks the code up, removes it, checks
 * the client, grant type, redirect URI and PKCE values, then stores a new AccessToken in the same
 * session and returns an ID token. buildBootUrl separately builds a redirect with validated heap
 * size and language parameters.
 */
package com.misalia.security.oauth.grant;

import com.nimbusds.jose.JOSEException;
import com.misalia.basis.message.MessageLogger;
import com.misalia.security.oauth.OAuthMessages;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenException;
import com.misalia.security.oauth.token.TokenPubicKeyRepository;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.web.RequestUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthorizationCodeGranter extends AbstractGranter {

	private static final Log log = LogFactory.getLog(AuthorizationCodeGranter.class);
	/**
	 * Token lifetime in milliseconds, copied into each AuthorizationCode and from there into the
	 * AccessToken it issues.
	 */
	private final int tokenExpirationMillis;
	/**
	 * Sent as the lp redirect parameter, and only for scopes where isExcellink is true.
	 */
	private final int localServerPort;

	@Inject
	public AuthorizationCodeGranter(ClientAuthenticator clientAuthenticator, TokenPubicKeyRepository tokenKeyRepository,
			Provider<HttpServletRequest> requestProvider, @Named("security.force_https") boolean forceHttps,
			@Named("security.oauth_token_expiration_mill_second") int tokenExpirationMillis,
			@Named("security.oauth_local_server_port") int localServerPort) {
		super(clientAuthenticator, tokenKeyRepository, requestProvider, forceHttps);
		this.tokenExpirationMillis = tokenExpirationMillis;
		this.localServerPort = localServerPort;
	}

	/**
	 * Authorizes the client using the current user session.
	 * 
	 * @return Redirect URL builder
	 */
	@SneakyThrows
	public RedirectUrlBuilder authorize(Map<String, Object> requestParameters) {
		HttpServletRequest request = requestProvider.get();
		// A code must be bound to a live session, so a request without one is rejected before any
		// parameter is checked.
		if (!UserContextManager.isActiveRequest(request))
			throw new GrantException(400, OAuthMessages.getMessage("003"));
		// The client is found among global data under the client_id parameter; an unknown id gives
		// 400 with the unauthorized-client message.
		ClientRegistration clientRegistration = UserContextManager
				.getGlobalData((String) requestParameters.get("client_id"), ClientRegistration.class);
		if (clientRegistration == null)
			throw new GrantException(400, OAuthMessages.getMessage(OAuthMessages.UNAUTHORIZED_CLIENT));
		if (!clientRegistration.hasRedirectUri((String) requestParameters.get("redirect_uri")))
			throw new GrantException(400,
					OAuthMessages.formatMessage("004", (String) requestParameters.get("redirect_uri")));
		String responseType = (String) requestParameters.get("response_type");
		// Only the value "code" is accepted; a missing response_type and "token" are both rejected
		// with 400.
		if (responseType == null || !responseType.equals("code"))
			throw new GrantException(400, OAuthMessages.getMessage("006"));
		TokenScope scope = null;
		// A scope string that TokenScope cannot parse becomes a 400 GrantException that carries
		// the parser's own error message.
		try {
			scope = new TokenScope((String) requestParameters.get("scope"));
		} catch (TokenException e) {
			throw new GrantException(400, e.getError());
		}
		// The redirect later carries scope.getClientType(), so the scope has to resolve to exactly
		// one client type.
		if (!scope.hasSingleClientType())
			throw new GrantException(400, OAuthMessages.getMessage("007"));
		if (!clientRegistration.allowsScope(scope))
			throw new GrantException(400, OAuthMessages.formatMessage(OAuthMessages.SCOPE_NOT_ALLOWED, (String) requestParameters.get("scope")));

		// The access is authorized and getting the authorization code.
		String curSessionKey = UserContextManager.readCookieId(request);
		// The user comes from the session cookie, not from anything in the request parameters.
		UserInfo userInfo = UserContextManager.getUserInfo(curSessionKey);
		// The code stores RequestUtils.getRequestParameters(request), not the requestParameters
		// argument, so the client_id, code_challenge and nonce that doGrant checks are the ones
		// from the HTTP request.
		AuthorizationCode code = new AuthorizationCode(tokenExpirationMillis, UserContextManager.generateToken(),
				clientRegistration.getId(), RequestUtils.getRequestParameters(request), scope, userInfo, curSessionKey);
		// Stored under the session key; doGrant finds it by code string and removes it from this
		// same session.
		UserContextManager.addUserData(curSessionKey, code);
		// Triggers redirect with code
		RedirectUrlBuilder redirectUri = new RedirectUrlBuilder(this,
				(String) requestParameters.get("redirect_uri"));
		// The base URL is URL-encoded here because RedirectUrlBuilder.toUrl appends values exactly
		// as given.
		redirectUri.addParam("code", code.getCode()).addParam("state", (String) requestParameters.get("state"))
				.addParam("scope", scope.getClientType())
				.addParam("url", URLEncoder.encode(this.getBaseUrl(), StandardCharsets.UTF_8));
		if (scope.isExcellink())
			redirectUri.addParam("lp", Integer.toString(this.localServerPort));
		return redirectUri;
	}

	/**
	 * Prepares boot redirect parameters to construct final boot URL.
	 */
	@SneakyThrows
	public RedirectUrlBuilder buildBootUrl(TokenScope scope, String initialHeapSize, String maxHeapSize,
			String language) {
		HttpServletRequest request = requestProvider.get();
		if (!UserContextManager.isActiveRequest(request))
			throw new GrantException(401, OAuthMessages.getMessage("003"));
		// Fixed boot target; the parameters added below become its query string.
		RedirectUrlBuilder builder = new RedirectUrlBuilder(this, "fusionplace://boot");
		builder.addParam("scope", scope.toString()).addParam("url",
				URLEncoder.encode(this.getBaseUrl(), StandardCharsets.UTF_8));
		if (initialHeapSize != null) {
			// Heap sizes must be digits followed by k, m or g, checked case-insensitively; for
			// example "512M" passes and is sent as "512m", while "512" or "1.5g" gives 400.
			if (!initialHeapSize.toLowerCase().matches("\\d+[kmg]"))
				throw new GrantException(400,
						OAuthMessages.formatMessage("099", "Invalid initial heap size: " + initialHeapSize));
			builder.addParam("ms", initialHeapSize.toLowerCase());
		}
		if (maxHeapSize != null) {
			if (!maxHeapSize.toLowerCase().matches("\\d+[kmg]"))
				throw new GrantException(400,
						OAuthMessages.formatMessage("099", "Invalid max heap size: " + maxHeapSize));
			builder.addParam("mx", maxHeapSize.toLowerCase());
		}
		if (language != null) {
			// Unlike the heap sizes this is not lowercased first, so "en" passes while "EN" or
			// "eng" gives 400.
			if (!language.matches("[a-z]{2}"))
				throw new GrantException(400, OAuthMessages.formatMessage("099", "Invalid language code: " + language));
			builder.addParam("lng", language);
		}
		return builder;
	}

	@Override
	protected String getGrantType() {
		return "authorization_code";
	}

	@Override
	@SneakyThrows
	protected Map<String, Object> doGrant(ClientRegistration clientRegistration, Map<String, Object> requestParameters) {
		// Code assertion.
		AuthorizationCode authorizationCode = UserContextManager.getUserData((String) requestParameters.get("code"),
				AuthorizationCode.class);
		// The code is removed right after this lookup, before any other check, so a token request
		// that fails a later check still uses up the code, and replaying the code ends here with
		// 400.
		if (authorizationCode == null)
			throw new GrantException(400, OAuthMessages.getMessage("008"));
		// Removes code once it's used.
		UserContextManager.removeUserData(authorizationCode.getSessionId(), authorizationCode);
		// Assertion of client ID.
		Map<String, Object> codeRequestParams = authorizationCode.getRequestParameters();
		// The client_id recorded at authorize time must equal the authenticated client's id; a
		// missing recorded client_id also fails.
		if (codeRequestParams.get("client_id") == null
				|| !codeRequestParams.get("client_id").equals(clientRegistration.getId()))
			throw new GrantException(400, OAuthMessages.formatMessage("009", clientRegistration.getId()));
		// Stores client registration.
		UserContextManager.bindGlobalData(authorizationCode.getSessionId(), clientRegistration);
		// Supported grant assertion.
		if (!clientRegistration.supportsGrantType((String) requestParameters.get("grant_type")))
			throw new GrantException(400,
					OAuthMessages.formatMessage("015", (String) requestParameters.get("grant_type")));
		// Redirect URI assertion.
		if (!clientRegistration.hasRedirectUri((String) requestParameters.get("redirect_uri")))
			throw new GrantException(400,
					OAuthMessages.formatMessage("004", (String) requestParameters.get("redirect_uri")));
		// PKCE checking.
		Object codeChallege = codeRequestParams.get("code_challenge");
		// PKCE applies only when the authorize request carried code_challenge; without it any
		// code_verifier sent here is ignored.
		String codeVerifier = (String) requestParameters.get("code_verifier");
		if (codeChallege != null) {
			if (codeVerifier == null)
				throw new GrantException(400, OAuthMessages.getMessage("012"));
			String hashedChallege = null;
			Object challengeMethod = codeRequestParams.get("code_challenge_method");
			// A missing challenge method is treated as plain, so the verifier must equal the
			// stored challenge exactly.
			if (challengeMethod == null || challengeMethod.equals("plain")) {
				hashedChallege = codeVerifier;
			} else if (challengeMethod.equals("S256")) {
				try {
					// For S256 the verifier's bytes are hashed with SHA-256 and the digest is
					// Base64-encoded before it is compared with the stored challenge.
					MessageDigest md = MessageDigest.getInstance("SHA-256");
					md.update(codeVerifier.getBytes());
					hashedChallege = Base64.getEncoder().encodeToString(md.digest());
				} catch (NoSuchAlgorithmException e) {
					// SHA-256 is not available.
					e.printStackTrace();
					throw new GrantException(400, OAuthMessages.formatMessage("010", e.getMessage()));
				}
			} else
				throw new GrantException(400, OAuthMessages.formatMessage("011", codeChallege));
			// A wrong verifier and a missing verifier both report message 012.
			if (!hashedChallege.equals(codeChallege))
				throw new GrantException(400, OAuthMessages.getMessage("012"));
		}

		// Now generates new token.
		try {
			// Two fresh values: index 0 becomes the access token and index 1 the refresh token.
			String[] tokens = UserContextManager.generateTokens(2);
			AccessToken accessToken = authorizationCode.issueToken(tokens[0], tokens[1]);
			// Stored in the code's session; because the client registration was bound to that
			// session above, RefreshTokenGranter can later find this session from the client and
			// search it by refresh token.
			UserContextManager.addUserData(authorizationCode.getSessionId(), accessToken);
			tokenKeyRepository.cacheKey(accessToken);
			MessageLogger.log(log, OAuthMessages.messages.formatMessage(OAuthMessages.TOKEN_ISSUED_LOG, accessToken.describe()));
			// The nonce from the original authorize request is passed on to the ID token.
			return accessToken.buildIdToken(this.getBaseUrl(), (String) codeRequestParams.get("nonce"));
		} catch (JOSEException e) {
			throw new GrantException(400, OAuthMessages.formatMessage("013", e.getMessage()));
		}
	}
}
