package com.misalia.basis.blob;

import java.util.ArrayList;
import java.util.List;

/**
 * The entities saved while a session's snapshot is active, in the order they were saved.
 */
public final class EntityRegistry {

    private final List<PersistentEntity> entities = new ArrayList<>();

    public EntityRegistry() {
    }

    /**
     * A copy of other; null gives an empty registry.
     */
    public EntityRegistry( EntityRegistry other ) {
        if ( other != null ) {
            entities.addAll( other.entities );
        }
    }

    void add( PersistentEntity entity ) {
        entities.add( entity );
    }
}
