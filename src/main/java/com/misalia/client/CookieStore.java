/*
 * Bridges OkHttp's cookie jar to a single JDK CookieManager held in a static field, so every
 * client built with getInstance shares the same cookies. Cookies from a response are turned into
 * Set-Cookie header text and given to the manager. For a request, the manager's Cookie and Cookie2
 * header values are parsed back into OkHttp cookies by a small tokenizer built from indexOfAny,
 * readToken, skipWhitespace and trimEnd. Only the name, the value and the request host survive the
 * round trip.
 */
package com.misalia.client;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    /**
     * A null store makes CookieManager use its default in-memory store, so cookies last only while
     * the JVM runs; ACCEPT_ALL keeps cookies for any domain.
     */
    private static final CookieHandler cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    /**
     * Created on the first getInstance call; the private constructor keeps this the only instance.
     */
    private static CookieStore instance;

    public static CookieStore getInstance() {
        if (instance == null) {
            instance = new CookieStore();
        }
        return instance;
    }

    private CookieStore() {
    }

    @Override
    public void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        // Each cookie becomes header text through toString$okhttp(true), which the manager then
        // parses as Set-Cookie values.
        final List<String> headers = cookies.stream().map(cookie -> cookie.toString$okhttp(true)).collect(Collectors.toList());
        try {
            // CookieJar methods declare no checked exception, so the manager's IOException is
            // rethrown unchecked here and in loadForRequest.
            cookieManager.put(url.uri(), Map.of("Set-Cookie", headers));
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Cookie> loadForRequest(final HttpUrl url) {
        final Map<String, List<String>> headers;
        try {
            headers = cookieManager.get(url.uri(), Map.of());
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
        final List<Cookie> cookies = new ArrayList<>();
        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
            final String key = entry.getKey();
            // Header names match case-insensitively; other keys in the map are ignored.
            if ("Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) {
                if (!entry.getValue().isEmpty()) {
                    for (final String value : entry.getValue()) {
                        cookies.addAll(parseCookies(url, value));
                    }
                }
            }
        }
        return Collections.unmodifiableList(cookies);
    }

    /**
     * Splits one Cookie header value on ';' or ',' into name=value pairs, each becoming a cookie
     * for the request host. For a=1; b="2" (length 10): the first pass finds ';' at 3 and '=' at
     * 1, giving a=1 and pos 4. The second finds no separator (10) and '=' at 6, giving b after
     * skipped whitespace and "2" with quotes stripped. Then pos is 11 and the loop ends.
     */
    private List<Cookie> parseCookies(final HttpUrl url, final String value) {
        final List<Cookie> cookies = new ArrayList<>();
        final int end = value.length();
        for (int pos = 0; pos < end; ) {
            final int semicolon = indexOfAny(value, pos, end, ";,");
            final int equals = indexOfAny(value, pos, end, "=");
            final String name = readToken(value, pos, equals);
            if (name.startsWith("$")) {
                // Skip attributes whose names begin with "$"
                pos = semicolon + 1;
                continue;
            }
            // With no '=' before the separator, the cookie gets an empty value.
            String cookieValue = equals < semicolon ? readToken(value, equals + 1, semicolon) : "";
            if (cookieValue.startsWith("\"") && cookieValue.endsWith("\"")) {
                cookieValue = cookieValue.substring(1, cookieValue.length() - 1);
            }
            // Path, expiry and flags are not carried over, so the builder's defaults apply.
            cookies.add(new Cookie.Builder().name(name).value(cookieValue).domain(url.host()).build());
            pos = semicolon + 1;
        }
        return cookies;
    }

    /**
     * Returns stop when none of chars occurs in [start, stop), which callers read as "up to the
     * end".
     */
    private static int indexOfAny(final String value, final int start, final int stop, final String chars) {
        for (int pos = start; pos < stop; pos++) {
            final char ch = value.charAt(pos);
            if (chars.indexOf(ch) != -1) {
                return pos;
            }
        }
        return stop;
    }

    /**
     * An all-whitespace range gives the empty string, because trimEnd then returns pos.
     */
    private static String readToken(final String value, final int start, final int stop) {
        final int pos = skipWhitespace(value, start, stop);
        return value.substring(pos, trimEnd(value, pos, stop));
    }

    private static int skipWhitespace(final String value, final int start, final int stop) {
        for (int pos = start; pos < stop; pos++) {
            if (!isWhitespace(value.charAt(pos))) {
                return pos;
            }
        }
        return stop;
    }

    /**
     * For "ab  " with start 0 and end 4, this returns 2; it returns start when the range is all
     * whitespace.
     */
    public static int trimEnd(final String input, final int start, final int end) {
        for (int i = end - 1; i >= start; i--) {
            if (!isWhitespace(input.charAt(i))) {
                return i + 1;
            }
        }
        return start;
    }

    private static boolean isWhitespace(final char ch) {
        // Tab, line feed, form feed, carriage return and space count as whitespace; other Unicode
        // spaces do not.
        return ch == 9 || ch == 10 || ch == 12 || ch == 13 || ch == 32;
    }
}
