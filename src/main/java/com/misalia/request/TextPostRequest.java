/*
 * A session-bound POST that carries a text body and an int timeout, both stored as given.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;

public class TextPostRequest extends SessionRequest {
    private final String text;
    /**
     * There is no range check, so zero or negative values are stored as they are.
     */
    private final int timeout;

    public TextPostRequest(final URL url, final RequestConfig config, final Session session, final String text, final int timeout) {
        super(url, config, session);
        this.text = text;
        this.timeout = timeout;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public String getText() {
        return text;
    }

    public int getTimeout() {
        return timeout;
    }
}
