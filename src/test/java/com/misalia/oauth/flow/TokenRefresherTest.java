/*
 * Tests TokenRefresher.refresh against OidcServer, with the token endpoint's answer queued first
 * and the certs answer second, matching the order of refresh's requests. The tests check the new
 * access token and verified claims, and the request's path, Basic client credentials and form
 * body. They also check that a failed verification leaves the refresher able to retry with the old
 * refresh token, and that a 401 from the token endpoint becomes an AuthorizationException.
 */
package com.misalia.oauth.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.oauth.TokenResponse;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Test;

/**
 * The refresh grant at the token endpoint of a MockWebServer.
 */
class TokenRefresherTest {

    /**
     * Its refresh token rt-1 is what every refresh in these tests must send.
     */
    private static final TokenResponse OLD = new TokenResponse(
            "{\"access_token\":\"at-1\",\"token_type\":\"Bearer\",\"refresh_token\":\"rt-1\"}");

    @Test
    void refreshTokenIsTradedForAVerifiedNewToken() throws Exception {
        try (OidcServer oidc = new OidcServer()) {
            // The token endpoint's answer, followed by the key set the verifier fetches.
            oidc.server.enqueue(new MockResponse().setBody(
                    OidcServer.tokenJson(OidcServer.sign(oidc.claims(null).build(), oidc.key))));
            oidc.enqueueCerts();

            TokenResponse token = new TokenRefresher(oidc.registration, oidc.issuer(), OLD).refresh();

            assertEquals("Bearer at-2", token.getAuthorization());
            assertEquals("alice", token.getIdTokenClaims().getSubject());
            RecordedRequest request = oidc.server.takeRequest();
            assertEquals("/rest/v1/oauth/token", request.getPath());
            // The client credentials go in the Authorization header exactly as the registration
            // produces them.
            assertEquals(oidc.registration.getBasicCredentials(), request.getHeader("Authorization"));
            // The form body carries only the grant type and the old refresh token.
            assertEquals("grant_type=refresh_token&refresh_token=rt-1", request.getBody().readUtf8());
        }
    }

    @Test
    void unverifiedTokenIsNotKeptAndAMissingRefreshTokenKeepsTheOldOne() throws Exception {
        try (OidcServer oidc = new OidcServer()) {
            TokenRefresher refresher = new TokenRefresher(oidc.registration, oidc.issuer(), OLD);
            // The new token is signed with a fresh key, so verification fails and the refresher
            // must not adopt it.
            oidc.server.enqueue(new MockResponse().setBody(
                    OidcServer.tokenJson(OidcServer.sign(oidc.claims(null).build(), OidcServer.newKey()))));
            oidc.enqueueCerts();
            assertThrows(AuthorizationException.class, refresher::refresh);
            // This answer has no refresh_token, so refresh must keep rt-1 from the old token.
            oidc.server.enqueue(new MockResponse().setBody("{\"access_token\":\"at-3\",\"token_type\":\"Bearer\"}"));

            assertEquals("rt-1", refresher.refresh().getRefreshToken());
            // These skip the first token request and its certs fetch. The retry's answer has no
            // id_token, so no certs request follows it, and the third request is the retry, which
            // still sends rt-1.
            oidc.server.takeRequest();
            oidc.server.takeRequest();
            assertEquals("grant_type=refresh_token&refresh_token=rt-1", oidc.server.takeRequest().getBody().readUtf8());
        }
    }

    @Test
    void refusedRefreshIsAnAuthorizationError() throws Exception {
        try (OidcServer oidc = new OidcServer()) {
            // Only the token endpoint's answer is queued.
            oidc.server.enqueue(new MockResponse().setResponseCode(401));
            AuthorizationException e = assertThrows(AuthorizationException.class,
                    () -> new TokenRefresher(oidc.registration, oidc.issuer(), OLD).refresh());
            // The refusal surfaces as code 042.
            assertEquals("042", e.getPrimaryMessage().getCode());
        }
    }
}
