/*
 * Tests IdTokenVerifier.verify against an OidcServer. Each test queues the JWK set response that
 * the verifier reads, signs a token with the server's key or a fresh one, and then checks either
 * the claims stored on the TokenResponse or the code of the AuthorizationException thrown. A new
 * server starts before each test and shuts down after it, so queued responses and recorded
 * requests never carry over between tests. The verify helper holds the rule every failing case
 * shares: a rejected token leaves the response's claims null.
 */
package com.misalia.oauth.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.misalia.oauth.TokenResponse;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;

import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The checks of an ID token against the keys that the server's certs endpoint serves.
 */
class IdTokenVerifierTest {

    /**
     * Created fresh for each test; it supplies the signing key, the client registration and the
     * mock server that issuer() and the certs queue depend on.
     */
    private OidcServer oidc;

    @BeforeEach
    void start() throws Exception {
        oidc = new OidcServer();
    }

    @AfterEach
    void stop() throws Exception {
        oidc.close();
    }

    /** Verifies a token signed by the given key with the given claims; returns the error code. */
    private String verify(JWTClaimsSet claims, boolean ownKey, String nonce) throws Exception {
        // When ownKey is false, the token is signed with a newly generated key. That key has the
        // same key id as the served key but different key material, so only the signature check
        // can reject it.
        TokenResponse token = new TokenResponse(OidcServer.tokenJson(
                OidcServer.sign(claims, ownKey ? oidc.key : OidcServer.newKey())));
        // The verifier reads the served key set from this queued response.
        oidc.enqueueCerts();
        AuthorizationException e = assertThrows(AuthorizationException.class,
                () -> IdTokenVerifier.verify(token, oidc.registration, oidc.issuer(), nonce));
        // A failed check must not leave any claims on the response.
        assertNull(token.getIdTokenClaims());
        return e.getPrimaryMessage().getCode();
    }

    @Test
    void validTokenSetsItsClaims() throws Exception {
        TokenResponse token = new TokenResponse(OidcServer.tokenJson(
                OidcServer.sign(oidc.claims("n-1").build(), oidc.key)));
        oidc.enqueueCerts();
        IdTokenVerifier.verify(token, oidc.registration, oidc.issuer(), "n-1");
        assertEquals("alice", token.getIdTokenClaims().getSubject());
        // The first request the verifier makes goes to the certs path under the issuer.
        assertEquals("/rest/v1/oauth/certs", oidc.server.takeRequest().getPath());
    }

    @Test
    void keySetWithAnEcKeyBeforeTheSigningKeyStillVerifies() throws Exception {
        TokenResponse token = new TokenResponse(OidcServer.tokenJson(
                OidcServer.sign(oidc.claims("n-1").build(), oidc.key)));
        // This EC key is listed ahead of the RSA key and has a different key id. The verifier must
        // not fail on it and must still find the RSA signing key later in the set.
        ECKey ecKey = new ECKeyGenerator(Curve.P_256).keyID("e1").generate();
        oidc.server.enqueue(new MockResponse().setBody(
                new JWKSet(List.of(ecKey.toPublicJWK(), oidc.key.toPublicJWK())).toString()));
        IdTokenVerifier.verify(token, oidc.registration, oidc.issuer(), "n-1");
        assertEquals("alice", token.getIdTokenClaims().getSubject());
    }

    @Test
    void signatureIssuerAudienceNonceAndTimesAreChecked() throws Exception {
        // Each assertion breaks one property of an otherwise valid token: a foreign signing key
        // gives 031, a nonce other than the expected one gives 032, another issuer 033, another
        // audience 034, and an issue or expiry time two minutes in the past 036 and 037.
        long now = System.currentTimeMillis();
        assertEquals("031", verify(oidc.claims(null).build(), false, null));
        assertEquals("032", verify(oidc.claims("other").build(), true, "n-1"));
        // The port is the same as the real issuer's, so only the host part of the URL differs.
        assertEquals("033", verify(oidc.claims(null).issuer("http://evil.example:" + oidc.server.getPort()).build(),
                true, null));
        assertEquals("034", verify(oidc.claims(null).audience("client-2").build(), true, null));
        // issued more than the minute of allowed clock skew ago
        assertEquals("036", verify(oidc.claims(null).issueTime(new Date(now - 120_000)).build(), true, null));
        // expired more than a minute ago
        assertEquals("037", verify(oidc.claims(null).expirationTime(new Date(now - 120_000)).build(), true, null));
    }

    @Test
    void responseWithoutIdTokenIsLeftUnchecked() {
        TokenResponse token = new TokenResponse(OidcServer.tokenJson(null));
        // The JSON has no id_token, so verify returns normally without fetching the certs, as the
        // zero request count shows.
        IdTokenVerifier.verify(token, oidc.registration, oidc.issuer(), "n-1");
        assertNull(token.getIdTokenClaims());
        assertEquals(0, oidc.server.getRequestCount());
    }
}
