/*
 * Pairs an entity of type T with a UUID, both fixed at construction; nothing here ties the UUID to
 * the entity.
 */
package com.misalia.result;

import com.misalia.basis.server.ServerObject;

import java.util.UUID;

public class EntityResult<T extends ServerObject> implements Result {
    private final T entity;
    private final UUID uuid;

    public EntityResult(final T entity, final UUID uuid) {
        this.entity = entity;
        this.uuid = uuid;
    }

    public T getEntity() {
        return entity;
    }

    public UUID getUuid() {
        return uuid;
    }
}
