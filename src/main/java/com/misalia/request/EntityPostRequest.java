/*
 * A session-bound POST request carrying one entity, typed by T, so getEntity returns the caller's
 * ServerObject subtype without a cast.
 */
package com.misalia.request;

import com.misalia.basis.network.config.RequestConfig;
import com.misalia.basis.server.ServerObject;
import com.misalia.client.HttpMethod;
import com.misalia.client.Session;

import java.net.URL;

public class EntityPostRequest<T extends ServerObject> extends SessionRequest {
    private final T entity;

    public EntityPostRequest(final URL url, final RequestConfig config, final Session session, final T entity) {
        super(url, config, session);
        this.entity = entity;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    public T getEntity() {
        return entity;
    }
}
