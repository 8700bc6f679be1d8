/*
 * A session-bound GET request that also carries a Payload and a UUID, both stored as given and
 * returned by getters.
 */
package com.misalia.request;

import com.misalia.basis.data.Payload;
import com.misalia.basis.network.config.RequestConfig;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;
import java.util.UUID;

public class EntityGetRequest extends SessionRequest {
    private final Payload payload;
    /**
     * Either value may be null, since nothing here checks it.
     */
    private final UUID uuid;

    public EntityGetRequest(final URL url, final RequestConfig config, final Session session, final Payload payload, final UUID uuid) {
        super(url, config, session);
        this.payload = payload;
        this.uuid = uuid;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    public Payload getPayload() {
        return payload;
    }

    public UUID getUuid() {
        return uuid;
    }
}
