/*
 * Holds the URL and RequestConfig common to every request type, both fixed at construction; each
 * subclass gives its HTTP method through getMethod.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;

import java.net.URL;

abstract class BaseRequest {
    private final URL url;
    private final RequestConfig config;

    protected BaseRequest(final URL url, final RequestConfig config) {
        this.url = url;
        this.config = config;
    }

    public URL getUrl() {
        return url;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public abstract HttpMethod getMethod();
}
