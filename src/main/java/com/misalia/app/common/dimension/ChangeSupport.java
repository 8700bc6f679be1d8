package com.misalia.app.common.dimension;

import com.misalia.basis.util.collection.OwnerRef;

/**
 * Tells the listeners of a dimension's member list pool that a member list definition changed in
 * place, so that lists showing it redraw the entry.
 */
final class ChangeSupport {

    private final Dimension2 owner;

    ChangeSupport(Dimension2 owner) {
        this.owner = owner;
    }

    /** An index of -1 (a definition not in the pool) tells nobody. */
    void fireChanged(int index0, int index1) {
        if (index0 < 0) {
            return;
        }
        ((OwnerRef<MemberListDefinition>) owner.getMemberList()).fireContentsChanged(index0, index1);
    }
}
