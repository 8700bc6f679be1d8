/*
 * Creates attributes bound to an owner node for its properties pool, refusing with an
 * IllegalStateException until the owner's action type has been set.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.collection.ElementFactory;

class PropertyFactory implements ElementFactory<Attribute> {

    final ObjectNode owner;

    PropertyFactory(ObjectNode owner)
    {
        this.owner = owner;
    }

    @Override
    public Attribute create()
    {
        if (owner.actionType == null)
            throw new IllegalStateException("Set action type first!!");

        return new Attribute(owner);
    }

}
