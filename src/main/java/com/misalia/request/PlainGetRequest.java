/*
 * The plainest session-bound GET: it adds nothing to SessionRequest beyond fixing the method to
 * GET.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;

public class PlainGetRequest extends SessionRequest {
    public PlainGetRequest(final URL url, final RequestConfig config, final Session session) {
        super(url, config, session);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
