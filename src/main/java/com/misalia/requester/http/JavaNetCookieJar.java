package com.misalia.requester.http;

import java.net.CookieManager;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie jar that all clients built by HttpClientHelper share, so cookies persist between
 * requests. It keeps them in a java.net CookieManager.
 */
final class JavaNetCookieJar implements CookieJar {

    private static final JavaNetCookieJar INSTANCE = new JavaNetCookieJar();

    private final CookieJar delegate = new okhttp3.JavaNetCookieJar(new CookieManager());

    private JavaNetCookieJar() {
    }

    static JavaNetCookieJar getInstance() {
        return INSTANCE;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        delegate.saveFromResponse(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return delegate.loadForRequest(url);
    }
}
