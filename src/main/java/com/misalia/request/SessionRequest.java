/*
 * Adds the Session to BaseRequest's URL and config; every concrete request type in this package
 * extends it, directly or through TransferRequest.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.Session;

import java.net.URL;

public abstract class SessionRequest extends BaseRequest {
    private final Session session;

    protected SessionRequest(final URL url, final RequestConfig config, final Session session) {
        super(url, config);

        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
