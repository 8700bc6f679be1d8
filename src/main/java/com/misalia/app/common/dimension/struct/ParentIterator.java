/*
 * Walks the owner's parentArray from the front and stops at the array's end or at the first null
 * slot. Each call reads the live array, so parent changes during a walk are seen; remove does
 * nothing.
 */
package com.misalia.app.common.dimension.struct;

import java.util.Iterator;

class ParentIterator implements Iterator {
    int index;
    final HierarchyNode owner;

    ParentIterator(HierarchyNode o) {
        owner = o;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < owner.parentArray.length && owner.parentArray[index] != null;
    }

    public DimensionMember nextNode() {
        return owner.parentArray[index ++];
    }

    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextNode();
    }
}
