package com.misalia.basis.model.item;

/**
 * The base of an {@link ItemDescriptor} that a page binds to the item it edits.
 */
public abstract class AbstractItemDescriptor implements ItemDescriptor {

    protected AbstractItemDescriptor() {
    }
}
