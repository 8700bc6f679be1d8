package com.misalia.core.model.meta;

import com.misalia.basis.model.meta.EntityKey;

/**
 * The base of the application editors' descriptors: a subclass says what the key is and what may
 * change.
 */
public abstract class AbstractMetaDescriptor implements MetaDescriptor {

    protected AbstractMetaDescriptor() {
    }

    @Override
    public abstract EntityKey getKey();
}
