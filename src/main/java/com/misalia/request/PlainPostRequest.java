/*
 * The plainest session-bound POST: it adds nothing to SessionRequest beyond fixing the method to
 * POST.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;

public class PlainPostRequest extends SessionRequest {
    public PlainPostRequest(final URL url, final RequestConfig config, final Session session) {
        super(url, config, session);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
