package com.misalia.base.core.entity;

import java.util.UUID;

/**
 * An entity's id made of a UUID (such as the root of a grouped tree made per session): a
 * {@link com.misalia.basis.entity.core.EntityId}.
 */
public final class EntityId implements com.misalia.basis.entity.core.EntityId {
    private static final long serialVersionUID = 1L;

    private final UUID uuid;

    public EntityId(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EntityId && uuid.equals(((EntityId) obj).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
