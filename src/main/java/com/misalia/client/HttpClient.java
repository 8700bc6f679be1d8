/*
 * Static facade over one shared OkHttpClient, from which every send here is built except
 * executeWithProxy. The client starts from newClientBuilder in the static initializer.
 * configureProxy and setAuthenticator replace it with a rebuilt copy of the current client, so
 * earlier settings carry over, while calls already made keep the old client. The execute variants
 * copy the request and set an Authorization header only when one is given.
 */
package com.misalia.client;

import java.io.IOException;
import java.net.ProxySelector;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpClient {
    /**
     * Package-visible so that the proxy authenticators in this package log through it.
     */
    static final Log log = LogFactory.getLog(HttpClient.class);

    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    /**
     * Write and read timeouts are 1000 seconds each, against 15 for connecting, so long transfers
     * are not cut off.
     */
    private static final int WRITE_TIMEOUT_SECONDS = 1000;
    private static final int READ_TIMEOUT_SECONDS = 1000;

    private static OkHttpClient client;
    private static ProxySelector proxySelector;
    private static String proxyUser;
    private static String proxyPassword;

    static {
        client = newClientBuilder().build();
    }

    public static Response execute(final Request request, final String authorization) throws IOException {
        final Request.Builder builder = request.newBuilder();
        // header() sets rather than appends, so any Authorization already on the request is
        // replaced.
        addAuthorizationHeader(builder, authorization);
        return client.newCall(builder.build()).execute();
    }

    public static Response executeWithProxy(final Request request, final String authorization) throws IOException {
        final Request.Builder builder = request.newBuilder();
        addAuthorizationHeader(builder, authorization);

        // The fresh builder takes only the proxy selector. The authenticator and proxy
        // authenticator set on the shared client do not apply to this call, though the same cookie
        // store does.
        final OkHttpClient.Builder builder2 = newClientBuilder();
        if (client.proxySelector() != null) {
            builder2.proxySelector(client.proxySelector());
        }

        final OkHttpClient client2 = builder2.build();

        return client2.newCall(builder.build()).execute();
    }

    public static Response execute(final Request request) throws IOException {
        return execute(request, null);
    }

    /**
     * Sends the request through the shared client's settings, with the given cookie jar in place of
     * the program's one cookie store.
     */
    public static Response executeWithCookies(final Request request, final CookieJar cookies) throws IOException {
        return client.newBuilder().cookieJar(cookies).build().newCall(request).execute();
    }

    /**
     * A null selector keeps the current one. The proxy authenticator is always replaced, even with
     * null or empty credentials, and then only the Negotiate path can answer a proxy challenge.
     */
    public static void configureProxy(final ProxySelector selector, final String user, final String password) {
        final OkHttpClient.Builder builder = client.newBuilder();
        if (selector != null) {
            builder.proxySelector(selector);
        }

        builder.proxyAuthenticator(new ProxyAuthenticator(user, password));
        client = builder.build();

        // Recorded as passed, so getProxySelector can return null while the client still uses an
        // earlier selector.
        HttpClient.proxySelector = selector;
        HttpClient.proxyUser = user;
        HttpClient.proxyPassword = password;
    }

    public static void setAuthenticator(final Authenticator authenticator) {
        client = client.newBuilder().authenticator(authenticator).build();
    }

    /**
     * Reads through the shared client's jar, which is the CookieStore singleton because every
     * rebuild copies it.
     */
    public static List<Cookie> loadCookies(final URL url) {
        return client.cookieJar().loadForRequest(HttpUrl.get(url));
    }

    public static ProxySelector getProxySelector() {
        return proxySelector;
    }

    public static String getProxyUser() {
        return proxyUser;
    }

    public static String getProxyPassword() {
        return proxyPassword;
    }

    private static void addAuthorizationHeader(final Request.Builder builder, final String authorization) {
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
    }

    private static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(CookieStore.getInstance());
    }
}
