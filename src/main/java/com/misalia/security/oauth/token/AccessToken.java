/*
 * Holds one issued OAuth token pair for a client, together with its scope, subject, account name,
 * privileges and expiry, and serves the token, userinfo and revocation code. The constructor
 * stores the values, starts the expiry clock and creates an RSA key for this token alone.
 * updateTokens swaps both token strings and restarts the same lifetime while keeping that key.
 * getTokenResponse builds the plain response map, and buildIdToken adds a signed id_token to it
 * when the scope has openid. Callers match a presented string against the access token or the
 * refresh token.
 */
package com.misalia.security.oauth.token;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.security.usercontext.UserData;

/**
 * OAuth access token with its refresh token, scope, user and privileges.
 * Each token has its own RSA key for signing ID tokens.
 */
public class AccessToken implements UserData {
    private String accessToken;
    private String refreshToken;
    private String clientId;
    private TokenScope scope;
    private UserId subject;
    private UserAccountName user;
    private Object privileges;
    private Date expiresAt;
    /**
     * Lifetime in milliseconds, since it is added to Date.getTime(); for example 3600000 makes the
     * token expire one hour after creation or after the last updateTokens call.
     */
    private int lifetime;
    /**
     * Key pair used only by buildIdToken; TokenPubicKeyRepository publishes its public half so ID
     * tokens signed here can be verified.
     */
    private RSAKey signingKey;

    public AccessToken(String accessToken, String refreshToken, String clientId, TokenScope scope, UserId subject, UserAccountName user, Object privileges,
            int lifetime) throws JOSEException {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.clientId = clientId;

        this.scope = scope;
        this.subject = subject;
        this.user = user;
        this.privileges = privileges;
        resetExpiration(lifetime);
        // Random 12-character key id, written into each ID token header as kid so a verifier can
        // pick the matching public key from the JWK set.
        var keyId = RandomStringUtils.randomAlphanumeric(12);
        signingKey = new RSAKeyGenerator(2048).keyID(keyId).generate();
    }

    /**
     * Reset token strings and reset expiration date
     * @param accessToken
     * @param refreshToken
     */
    public void updateTokens(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        resetExpiration(lifetime);
    }

    public String getClientId() {
        return clientId;
    }

    public Date getExpiresAt() {
        // Returns a copy so callers cannot shift this token's expiry by mutating the Date.
        return new Date(expiresAt.getTime());
    }

    public boolean isExpired() {
        var now = new Date();
        // Strict comparison: at the exact millisecond of expiresAt the token still counts as
        // valid.
        return now.getTime() > expiresAt.getTime();
    }

    /**
     * Tokens are issued only after sign-in has completed, so none still waits for an MFA code.
     */
    public boolean needsMfa() {
        return false;
    }

    public RSAKey getSigningKey() {
        return signingKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public TokenScope getScope() {
        return scope;
    }

    public UserId getSubject() {
        return subject;
    }

    public Object getPrivileges() {
        return privileges;
    }

    public UserAccountName getUser() {
        return user;
    }

    public Map<String, Object> getUserInfo() {
        var userInfo = new HashMap<String, Object>();
        // Without openid the result is an empty map, not null, and UserInfoProvider passes it
        // through unchanged.
        if (!scope.contains(TokenScope.OPENID)) {
            return userInfo;
        }
        userInfo.put("sub", subject.toString());
        userInfo.put("fp_authorized_privileges", privileges.toString());
        if (scope.contains(TokenScope.PROFILE)) {
            // Only name carries a value; the other standard profile, email, address and phone
            // claims are present with empty strings when their scope is granted.
            userInfo.put("name", user.toString());
            userInfo.put("family_name", "");
            userInfo.put("given_name", "");
            userInfo.put("middle_name", "");
            userInfo.put("nickname", "");
            userInfo.put("preferred_username", "");
            userInfo.put("profile", "");
            userInfo.put("picture", "");
            userInfo.put("website", "");
            userInfo.put("gender", "");
            userInfo.put("birthdate", "");
            userInfo.put("zoneinfo", "");
            userInfo.put("locale", "");
            userInfo.put("updated_at", "");
        }
        if (scope.contains(TokenScope.EMAIL)) {
            userInfo.put("email", "");
            userInfo.put("email_verified", "");
        }
        if (scope.contains(TokenScope.ADDRESS)) {
            userInfo.put("address", "");
        }
        if (scope.contains(TokenScope.PHONE)) {
            userInfo.put("phone_number", "");
            userInfo.put("phone_number_verified", "");
        }
        return userInfo;
    }
    
    public Map<String, Object> buildIdToken(String issuer, String nonce) throws JOSEException {
        Map<String, Object> tokenResponse = getTokenResponse();
        if (!scope.containsOpenid()) {
            return tokenResponse;
        }
        Date issueDate = new Date();
        var claimBuilder = new JWTClaimsSet.Builder().issuer(issuer).subject(subject.toString()).audience(clientId)
                .issueTime(issueDate).expirationTime(new Date(issueDate.getTime() + lifetime));
        if (nonce != null) {
            claimBuilder.claim("nonce", nonce);
        }
        var rsaKey = getSigningKey();
        var jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(rsaKey.getKeyID()).build(), claimBuilder.build());
        jwt.sign(new RSASSASigner(rsaKey));
        tokenResponse.put("id_token", jwt.serialize());
        return tokenResponse;
    }

    public Map<String, Object> getTokenResponse() {
        var response = new HashMap<String, Object>();
        response.put("access_token", accessToken);
        response.put("refresh_token", refreshToken);
        response.put("scope", scope.toString());
        response.put("token_type", "Bearer");
        return response;
    }
    
    public boolean matchesToken(String token) {
        // True when the string equals either the access token or the refresh token.
        return isAccessToken(token) || refreshToken.equals(token);
    }

    public boolean isAccessToken(String token) {
        return accessToken.equals(token);
    }

    private void resetExpiration(int lifetime) {
        this.lifetime = lifetime;
        Date now = new Date();
        expiresAt = new Date(now.getTime() + lifetime);
    }

    @Override
    public String getId() {
        // The access token string is the id; TokenValidator and TokenRevoker look AccessToken
        // objects up in UserContextManager by that same string.
        return accessToken;
    }

    public String describe(){
        // App is null unless the scope holds exactly one client scope, as getClientType decides.
        return "Client ID=" + clientId + ", App=" + scope.getClientType();
    }
}
