/*
 * Runs the whole sign-in of AuthorizationFlow against an OidcServer. Desktop's static getDesktop
 * is mocked so that browse hands the authorization URI to the test. A task acting as the user
 * parses that URI and sends callbacks, one line each, to the flow's loopback port, then reads a
 * single reply line. The first test checks that a forged state is refused, that the real one
 * succeeds with a token signed for the page's nonce, and that the recorded exchange carries the
 * verifier matching the page's challenge. The second test shows that a 400 from the token endpoint
 * surfaces as an AuthorizationException.
 */
package com.misalia.oauth.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;

import com.misalia.oauth.TokenResponse;
import com.misalia.oauth.OAuthConfig;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

/**
 * The whole sign-in: the browser gets the authorization page (the test plays the browser and
 * the user), the callback comes back to the flow's loopback port, and the code is exchanged at
 * the token endpoint of a MockWebServer that checks the PKCE verifier against the challenge.
 */
class AuthorizationFlowTest {

    /**
     * Splits on "&", then on the first "=" only, and URL-decodes each value as UTF-8;
     * "a=1&b=x%3Dy" gives a=1 and b=x=y. Every pair must contain "=", and a repeated key keeps its
     * last value.
     */
    private static Map<String, String> query(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    /**
     * The flow may not be listening yet, so a refused connection is retried every 50 ms. Attempts
     * 0 to 100 sleep, and attempt 101 rethrows: 102 tries over about 5 seconds.
     */
    private static String callback(int port, String line) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                out.println(line);
                return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            } catch (java.net.ConnectException notYetListening) {
                if (attempt > 100) {
                    throw notYetListening;
                }
                Thread.sleep(50);
            }
        }
    }

    /**
     * Binding port 0 lets the OS pick a free port; the socket closes before the port is passed to
     * the flow.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void codeIsExchangedWithTheVerifierOfThePageChallenge() throws Exception {
        try (OidcServer oidc = new OidcServer(); MockedStatic<Desktop> desktops = mockStatic(Desktop.class)) {
            int port = freePort();
            CompletableFuture<URI> page = new CompletableFuture<>();
            Desktop desktop = mock(Desktop.class);
            // browse completes page with the authorization URI, which starts the user side.
            doAnswer(call -> page.complete(call.getArgument(0))).when(desktop).browse(any());
            desktops.when(Desktop::getDesktop).thenReturn(desktop);

            // Runs on another thread because authorize blocks the test thread until a callback it
            // accepts arrives.
            CompletableFuture<String> user = page.thenApplyAsync(uri -> {
                Map<String, String> params = query(uri.getRawQuery());
                try {
                    // a callback with a forged state is refused, and the flow keeps waiting
                    assertEquals("NG", callback(port, OAuthConfig.APP_NAME + "://callback?code=c-1&state=forged"));
                    // The ID token carries the nonce from the page. Both the token response and
                    // the certificates are queued before the real callback, so the exchange finds
                    // them waiting.
                    String signed = OidcServer.sign(oidc.claims(params.get("nonce")).build(), oidc.key);
                    oidc.server.enqueue(new MockResponse().setBody(OidcServer.tokenJson(signed)));
                    oidc.enqueueCerts();
                    return callback(port, OAuthConfig.APP_NAME + "://callback?code=c-1&state=" + params.get("state"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });

            // The third argument ends up at the front of the requested scope, as the scope
            // assertion below shows.
            TokenResponse token = new AuthorizationFlow(oidc.registration, oidc.issuer(), "browser", port).authorize();

            // The reply to the callback with the real state must be "OK".
            assertEquals("OK", user.get(10, TimeUnit.SECONDS));
            assertEquals("alice", token.getIdTokenClaims().getSubject());

            Map<String, String> params = query(page.get().getRawQuery());
            // The part of the page URI before "?" must be the issuer's authorize path.
            assertEquals(oidc.issuer() + "/secure/authorize", page.get().toString().split("\\?")[0]);
            assertEquals("S256", params.get("code_challenge_method"));
            assertEquals("browser openid profile email address phone", params.get("scope"));

            // The request the token exchange sent to the mock server.
            RecordedRequest exchange = oidc.server.takeRequest();
            assertEquals("/rest/v1/oauth/token", exchange.getPath());
            assertEquals(oidc.registration.getBasicCredentials(), exchange.getHeader("Authorization"));
            Map<String, String> form = query(exchange.getBody().readUtf8());
            assertEquals("authorization_code", form.get("grant_type"));
            assertEquals("c-1", form.get("code"));
            String verifier = form.get("code_verifier");
            // The verifier must be 80 ASCII letters or digits.
            assertTrue(verifier.matches("[A-Za-z0-9]{80}"));
            // The challenge on the page must equal the SHA-256 digest of the verifier's ASCII
            // bytes, in standard Base64.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            assertEquals(Base64.getEncoder().encodeToString(digest), params.get("code_challenge"));
        }
    }

    @Test
    void refusedExchangeIsAnAuthorizationError() throws Exception {
        try (OidcServer oidc = new OidcServer(); MockedStatic<Desktop> desktops = mockStatic(Desktop.class)) {
            int port = freePort();
            Desktop desktop = mock(Desktop.class);
            // browse reads the state from the URI and sends the callback from another task,
            // returning at once so the flow can start listening.
            doAnswer(call -> {
                String state = query(((URI) call.getArgument(0)).getRawQuery()).get("state");
                CompletableFuture.runAsync(() -> {
                    try {
                        callback(port, OAuthConfig.APP_NAME + "://callback?code=c-1&state=" + state);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            }).when(desktop).browse(any());
            desktops.when(Desktop::getDesktop).thenReturn(desktop);
            // The only queued response is a 400, so the code exchange is refused.
            oidc.server.enqueue(new MockResponse().setResponseCode(400));

            AuthorizationException e = assertThrows(AuthorizationException.class,
                    () -> new AuthorizationFlow(oidc.registration, oidc.issuer(), null, port).authorize());
            // The exception's primary message code must be "025".
            assertEquals("025", e.getPrimaryMessage().getCode());
        }
    }
}
