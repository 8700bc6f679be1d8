package com.misalia.app.common.memberset;

import com.misalia.basis.util.collect.PackedIntArray;

/**
 * A List like structure for integers
 */
public final class IndexLookup {

    private final PackedIntArray slots;

    IndexLookup(PackedIntArray slots) {
        this.slots = slots;
    }

    /**
     * get the int at specified index
     */
    public int indexOf(int index) {
        // Returns the value stored at index, not a position. Range rules are those of
        // PackedIntArray.get.
        return slots.get(index);
    }
}
