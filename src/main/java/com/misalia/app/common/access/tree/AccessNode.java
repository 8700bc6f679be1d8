package com.misalia.app.common.access.tree;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;

/**
 * A dimension as a row of the access and selection editors: the row's key is the dimension's label,
 * and its entries are the dimension's members.
 */
public final class AccessNode implements Member {

    private final DimensionDefinition dimension;

    public AccessNode(final DimensionDefinition dimension) {
        this.dimension = dimension;
    }

    public DimensionDefinition getDimension() {
        return dimension;
    }

    @Override
    public Label label() {
        return dimension.label();
    }

    /** The member of the dimension under the key, or null. */
    public Member findEntry(final MemberKey key) {
        return key == null ? null : dimension.findMember(key.label());
    }

    /** Hands each member of the dimension, in tree order, to the collector. */
    public void accept(final EntryCollector collector) {
        for (com.misalia.app.common.dimension.model.Member member : dimension.getMembers()) {
            collector.visit(member);
        }
    }

    /** Nodes of the same dimension are equal: the editors make new nodes each time they list them. */
    @Override
    public boolean equals(final Object other) {
        return other instanceof AccessNode && ((AccessNode) other).dimension.equals(dimension);
    }

    @Override
    public int hashCode() {
        return dimension.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
