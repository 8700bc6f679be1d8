/*
 * Tests HttpClientHelper's static POST helpers against a MockWebServer. The cases cover form, JSON
 * and XML bodies, the process-wide Authorization header, per-call headers, cookies kept between
 * calls, Basic proxy authentication and wrapping of I/O failures. The helper keeps its
 * authorization header and proxy settings in static state shared by all calls. Each test therefore
 * resets that state in finally or after-each; otherwise one test's header or proxy would reach the
 * next test.
 */
package com.misalia.requester.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.requester.RequesterException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HttpClientHelperTest {

    private MockWebServer server;

    @BeforeEach
    void start() throws IOException {
        server = new MockWebServer();
        server.start();
    }

    @AfterEach
    void stop() throws IOException {
        // Clears the static header a test may have set, so it cannot leak into later tests.
        HttpClientHelper.setAuthorizationHeader(null);
        server.shutdown();
    }

    @Test
    void postsFormJsonAndXmlWithHeadersAndKeepsCookies() throws Exception {
        // The first answer is an error that sets a cookie, and the next call to the same host must
        // send that cookie back.
        server.enqueue(new MockResponse().setResponseCode(500).addHeader("Set-Cookie", "sid=42; Path=/"));
        server.enqueue(new MockResponse().setBody("ok"));
        server.enqueue(new MockResponse());
        HttpClientHelper.setAuthorizationHeader("Bearer t");
        // LinkedHashMap keeps insertion order, so the encoded body lists b before a.
        var body = new LinkedHashMap<String, String>();
        body.put("b", "2");
        body.put("a", "1 2");

        try (Response response = HttpClientHelper.postForm(server.url("/form").toString(), body, Map.of())) {
            // Error statuses come back as responses.
            assertEquals(500, response.code());
        }
        RecordedRequest form = server.takeRequest();
        // The space is percent-encoded as %20, not as a plus sign.
        assertEquals("b=2&a=1%202", form.getBody().readUtf8());
        // The header set through setAuthorizationHeader is sent when the call passes no headers of
        // its own.
        assertEquals("Bearer t", form.getHeader("Authorization"));

        // A per-call Authorization header wins over the static one, as the assertions below show.
        try (Response response = HttpClientHelper.postJson(server.url("/json").toString(), "{}", Map.of("Authorization", "Basic x"))) {
            assertEquals("ok", response.body().string());
        }
        RecordedRequest json = server.takeRequest();
        assertEquals("application/json;charset=utf-8", json.getHeader("Content-Type"));
        assertEquals("Basic x", json.getHeader("Authorization"));
        // The cookie stored from the 500 answer comes back without its Path attribute.
        assertEquals("sid=42", json.getHeader("Cookie"));

        // The response is closed at once to release the connection, since only the request's
        // content type is checked.
        HttpClientHelper.postXml(server.url("/xml").toString(), "<a/>", Map.of()).close();
        assertTrue(server.takeRequest().getHeader("Content-Type").startsWith("application/xml"));
    }

    @Test
    void answersBasicProxyChallengeAndRefusesWithoutCredentials() throws Exception {
        try {
            // The mock server acts as the HTTP proxy. A .invalid host never resolves, so calls to
            // it can succeed only through the proxy, where they are recorded.
            HttpClientHelper.setProxyInfo("localhost", server.getPort(), false, "user", "pw");
            // A 407 challenge comes first and then success, so the helper must retry with
            // credentials.
            server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"p\""));
            server.enqueue(new MockResponse().setBody("through"));
            try (Response response = HttpClientHelper.postJson("http://example.invalid/x", "{}", Map.of())) {
                assertEquals("through", response.body().string());
            }
            // The first attempt carries no proxy credentials; they are added only after the
            // challenge.
            assertNull(server.takeRequest().getHeader("Proxy-Authorization"));
            assertEquals("Basic dXNlcjpwdw==", server.takeRequest().getHeader("Proxy-Authorization"));

            // With an empty password, no credentials are offered, so the 407 reaches the caller as
            // an ordinary response.
            HttpClientHelper.setProxyInfo("localhost", server.getPort(), false, "user", "");
            server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"p\""));
            try (Response response = HttpClientHelper.postJson("http://example.invalid/x", "{}", Map.of())) {
                assertEquals(407, response.code());
            }
        } finally {
            // Clears the static proxy so later tests connect directly.
            HttpClientHelper.setProxyInfo(null, 0, false, null, null);
        }
    }

    @Test
    void ioFailureBecomesRequesterException() throws IOException {
        String url = server.url("/gone").toString();
        // The server is shut down before the call, so the connection fails.
        server.shutdown();
        RequesterException e = assertThrows(RequesterException.class, () -> HttpClientHelper.postJson(url, "{}", Map.of()));
        // The underlying IOException is kept as the cause.
        assertTrue(e.getCause() instanceof IOException);
    }
}
