package com.misalia.security.oauth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.account.UserId;
import com.misalia.security.FakeServlet;
import com.misalia.security.oauth.client.ClientAuthenticator;
import com.misalia.security.oauth.client.ClientRegistration;
import com.misalia.security.oauth.grant.AuthorizationCodeGranter;
import com.misalia.security.oauth.grant.GrantException;
import com.misalia.security.oauth.grant.RefreshTokenGranter;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenPubicKeyRepository;
import com.misalia.security.oauth.token.TokenRevoker;
import com.misalia.security.oauth.token.TokenValidator;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.nimbusds.jwt.SignedJWT;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The OAuth server side: authorisation code with PKCE, refresh, token validation and revocation.
 */
class OAuthGrantTest {

    private static final String REDIRECT = ClientRegistration.BOOT_URI;
    private static final String VERIFIER = "a-verifier-of-the-client-43-characters-long";

    private final UserId user = new UserId() {
        @Override
        public String toString() {
            return "7";
        }
    };
    private final TokenPubicKeyRepository keys = new TokenPubicKeyRepository();
    private HttpServletRequest current;
    private AuthorizationCodeGranter codeGranter;
    private ClientRegistration client;
    private String contextId;

    @BeforeEach
    void registerClientAndSignIn() throws Exception {
        codeGranter = new AuthorizationCodeGranter(new ClientAuthenticator(), keys, () -> current, false, 3600000, 28090);
        JSONObject metadata = new JSONObject()
                .put("grant_types", new JSONArray(List.of("authorization_code", "refresh_token")))
                .put("redirect_uris", new JSONArray(List.of(REDIRECT)))
                .put("scope", "manager openid");
        client = ClientRegistration.fromMetadata(UserContextManager.generateId(), metadata, "127.0.0.1");
        UserContextManager.addGlobalData(client);
        contextId = UserContextManager.create(60, 60, new UserInfo(user, UserAccountName.of("alice"), "rights"));
    }

    @Test
    void wrongVerifierIsRefusedAndTheCodeIsUsedUp() throws Exception {
        String code = authorize();
        GrantException wrong = assertThrows(GrantException.class,
                () -> codeGranter.grant(codeParams(code, "another-verifier")));
        assertEquals(400, wrong.getStatus());
        assertEquals("012", wrong.getError().getCode());

        GrantException again = assertThrows(GrantException.class, () -> codeGranter.grant(codeParams(code, VERIFIER)));
        assertEquals("008", again.getError().getCode());
    }

    @Test
    void codeGivesTokensOnceAndRefreshReplacesThem() throws Exception {
        String code = authorize();
        Map<String, Object> tokens = codeGranter.grant(codeParams(code, VERIFIER));
        SignedJWT idToken = SignedJWT.parse((String) tokens.get("id_token"));
        assertEquals("7", idToken.getJWTClaimsSet().getSubject());
        assertEquals(List.of(client.getId()), idToken.getJWTClaimsSet().getAudience());
        assertEquals(1, keys.getKeys().size());
        assertEquals("008", assertThrows(GrantException.class,
                () -> codeGranter.grant(codeParams(code, VERIFIER))).getError().getCode());

        RefreshTokenGranter refreshGranter = new RefreshTokenGranter(new ClientAuthenticator(), keys, () -> current, false);
        String oldRefresh = (String) tokens.get("refresh_token");
        Map<String, Object> renewed = refreshGranter.grant(refreshParams(oldRefresh));
        assertNotEquals(tokens.get("access_token"), renewed.get("access_token"));
        assertNull(UserContextManager.getUserData((String) tokens.get("access_token"), AccessToken.class));
        assertEquals("014", assertThrows(GrantException.class,
                () -> refreshGranter.grant(refreshParams(oldRefresh))).getError().getCode());
    }

    @Test
    void tokenIsValidUntilRevoked() throws Exception {
        String access = (String) codeGranter.grant(codeParams(authorize(), VERIFIER)).get("access_token");
        TokenValidator validator = new TokenValidator();
        assertTrue(validator.isValid(FakeServlet.request(Map.of("Authorization", "Bearer " + access), Map.of())));
        assertFalse(validator.isValid(FakeServlet.request(Map.of("Authorization", "Bearer unknown"), Map.of())));

        new TokenRevoker(new ClientAuthenticator()).revoke(new HashMap<>(Map.of("token", access)), clientRequest());
        assertNull(UserContextManager.getUserData(access, AccessToken.class));
        assertFalse(validator.isValid(FakeServlet.request(Map.of("Authorization", "Bearer " + access), Map.of())));
    }

    private String authorize() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(VERIFIER.getBytes(StandardCharsets.US_ASCII));
        Map<String, String> query = Map.of("client_id", client.getId(), "redirect_uri", REDIRECT,
                "response_type", "code", "scope", "manager openid", "state", "s1",
                "code_challenge", Base64.getEncoder().encodeToString(digest), "code_challenge_method", "S256");
        current = FakeServlet.request(Map.of(), query, new Cookie("USER-CONTEXT-ID", contextId));
        String code = codeGranter.authorize(new HashMap<>(query)).getParam("code");
        current = clientRequest();
        return code;
    }

    private HttpServletRequest clientRequest() {
        String basic = Base64.getEncoder().encodeToString(
                (client.getId() + ":" + client.getClientSecret()).getBytes(StandardCharsets.UTF_8));
        return FakeServlet.request(Map.of("Authorization", "Basic " + basic), Map.of());
    }

    private static Map<String, Object> codeParams(String code, String verifier) {
        return new HashMap<>(Map.of("grant_type", "authorization_code", "code", code, "redirect_uri", REDIRECT,
                "code_verifier", verifier));
    }

    private static Map<String, Object> refreshParams(String refreshToken) {
        return new HashMap<>(Map.of("grant_type", "refresh_token", "refresh_token", refreshToken));
    }
}
