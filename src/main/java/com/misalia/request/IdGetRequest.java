/*
 * A session-bound GET request that names its target by one UUID, stored as given with no null
 * check.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;
import java.util.UUID;

public class IdGetRequest extends SessionRequest {
    private final UUID uuid;

    public IdGetRequest(final URL url, final RequestConfig config, final Session session, final UUID uuid) {
        super(url, config, session);
        this.uuid = uuid;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    public UUID getUuid() {
        return uuid;
    }
}
