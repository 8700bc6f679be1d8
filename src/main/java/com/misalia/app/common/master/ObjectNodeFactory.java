/*
 * Creates child nodes for a parent node's children pool; it refuses until the parent has an action
 * type, and each new child shares the parent's template maps.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.collection.ElementFactory;

class ObjectNodeFactory implements ElementFactory<ObjectNode> {

    final ObjectNode owner;

    ObjectNodeFactory(ObjectNode owner)
    {
        this.owner = owner;
    }

    @Override
    public ObjectNode create()
    {
        if (owner.actionType == null)
            throw new IllegalStateException("Set action type first!!");

        return new ObjectNode(owner);
    }

}
