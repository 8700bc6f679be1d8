/*
 * Acts as the OAuth server for the flow tests. Construction starts a MockWebServer and generates
 * an RSA key for that instance. Helpers build claims that are valid for this server, sign them
 * with RS256 and wrap the result in a token endpoint JSON body. Tests queue responses in the order
 * the code under test makes its requests, so a token response goes ahead of the certs response
 * that verifies it. close shuts the server down, which lets tests use try-with-resources.
 */
package com.misalia.oauth.flow;

import com.misalia.oauth.register.ClientRegistrationResponse;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.io.IOException;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A MockWebServer on localhost as the OAuth server: it signs ID tokens with a key of its own and
 * serves that key at the certs endpoint.
 */
class OidcServer implements AutoCloseable {

    /**
     * This is also the audience of every token claims() builds, so the verifier's audience check
     * passes for them.
     */
    static final String CLIENT_ID = "client-1";

    final MockWebServer server = new MockWebServer();
    final RSAKey key;
    final ClientRegistrationResponse registration = new ClientRegistrationResponse(
            "{\"client_id\":\"" + CLIENT_ID + "\",\"client_secret\":\"s3cret\"}");

    OidcServer() throws IOException, JOSEException {
        // The key is generated before start, so if key generation fails, no server has been
        // started.
        this.key = newKey();
        server.start();
    }

    static RSAKey newKey() throws JOSEException {
        // Every key gets the same key id, including the throwaway ones tests make. A wrong key is
        // therefore caught by the signature, not by a key id lookup.
        return new RSAKeyGenerator(2048).keyID("k1").generate();
    }

    String issuer() {
        // Built from the bound port, so it is meaningful only after start.
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    void enqueueCerts() {
        // Only the public half of the key is served.
        server.enqueue(new MockResponse().setBody(new JWKSet(key.toPublicJWK()).toString()));
    }

    /** An ID token valid now for this server and client, with the given nonce (none if null). */
    JWTClaimsSet.Builder claims(String nonce) {
        long now = System.currentTimeMillis();
        // Issued now and expiring ten minutes later, so the token is valid in both directions
        // within a one-minute skew window.
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder().issuer(issuer()).subject("alice")
                .audience(CLIENT_ID).issueTime(new Date(now)).expirationTime(new Date(now + 600_000));
        // With a null nonce, the claim is left out entirely rather than set to null.
        return nonce == null ? claims : claims.claim("nonce", nonce);
    }

    static String sign(JWTClaimsSet claims, RSAKey signer) throws JOSEException {
        SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.RS256), claims);
        jwt.sign(new RSASSASigner(signer));
        return jwt.serialize();
    }

    static String tokenJson(String idToken) {
        // The id_token member is added only when a token is given, so null yields a response
        // without an ID token.
        return "{\"access_token\":\"at-2\",\"token_type\":\"Bearer\",\"refresh_token\":\"rt-2\""
                + (idToken == null ? "" : ",\"id_token\":\"" + idToken + "\"") + "}";
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
