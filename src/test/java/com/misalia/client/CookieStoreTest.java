/*
 * Checks which cookies in the shared CookieStore go with a request, judged by domain and path.
 * Cookies saved directly to the store are tested first, then a cookie set by a mock server and
 * sent back by HttpClient.
 */
package com.misalia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.Test;

/**
 * Which stored cookies go with a request, by domain and path.
 */
class CookieStoreTest {

    /**
     * Names are sorted, so the result does not depend on the order the store returns them in.
     */
    private static String names(String url) {
        return CookieStore.getInstance().loadForRequest(HttpUrl.get(url)).stream()
                .map(cookie -> cookie.name() + "=" + cookie.value()).sorted().collect(Collectors.joining(" "));
    }

    @Test
    void cookiesMatchTheirDomainAndPath() {
        HttpUrl url = HttpUrl.get("http://app.store.example/app/login");
        // wide covers every host under store.example, host applies only to app.store.example, and
        // app applies only under the /app path.
        CookieStore.getInstance().saveFromResponse(url, List.of(
                Cookie.parse(url, "wide=1; Domain=store.example; Path=/"),
                Cookie.parse(url, "host=2; Path=/"),
                Cookie.parse(url, "app=3; Path=/app")));

        // The path /app/page matches all three cookies, while /other leaves out app because it is
        // not under /app.
        assertEquals("app=3 host=2 wide=1", names("http://app.store.example/app/page"));
        assertEquals("host=2 wide=1", names("http://app.store.example/other"));
        // Another host under the same domain gets only the domain cookie.
        assertEquals("wide=1", names("http://www.store.example/app/page"));
        assertEquals("", names("http://store.other/app/page"));
    }

    @Test
    void serverCookieIsSentBackByTheClient() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Three responses are queued, one per request, and only the first sets the cookie, for
            // path /rest.
            server.enqueue(new MockResponse().addHeader("Set-Cookie", "session=abc; Path=/rest"));
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());

            HttpClient.execute(new okhttp3.Request.Builder().url(server.url("/rest/login")).build()).close();
            HttpClient.execute(new okhttp3.Request.Builder().url(server.url("/rest/data")).build()).close();
            HttpClient.execute(new okhttp3.Request.Builder().url(server.url("/static/x")).build()).close();

            // The first request went out before the cookie existed, so it is taken without a
            // check.
            server.takeRequest();
            assertEquals("session=abc", server.takeRequest().getHeader("Cookie"));
            // /static/x is outside /rest, so no Cookie header is sent.
            assertEquals(null, server.takeRequest().getHeader("Cookie"));
        }
    }
}
