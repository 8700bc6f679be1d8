package com.misalia.app.common.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.property.Property;

/**
 * The members of a dimension as a member file lists them: each member under each of its parents,
 * the top members first and a parent before its children, then the members that are in no tree.
 */
public final class MemberTable {

    /** A row of the table: a member, the parent it stands under (null for none) and whether it is a top member there. */
    public static final class Row {

        private final DimensionMember member;

        private final DimensionMember parent;

        private final boolean root;

        Row(DimensionMember member, DimensionMember parent, boolean root) {
            this.member = member;
            this.parent = parent;
            this.root = root;
        }

        public DimensionMember getMember() {
            return this.member;
        }

        public DimensionMember getParent() {
            return this.parent;
        }

        public boolean isRoot() {
            return this.root;
        }
    }

    private final Dimension2 dimension;

    public MemberTable(Dimension2 dimension) {
        this.dimension = dimension;
    }

    /** The properties of the dimension, whose values are columns of the table. */
    public List<Property> getProperties() {
        final List<Property> properties = new ArrayList<Property>();
        if (this.dimension.getPropertyList() != null) {
            properties.addAll(this.dimension.getPropertyList().getProperties());
        }
        return properties;
    }

    /** The rows, in the order that a member file lists them. */
    public List<Row> getRows() {
        final List<Row> rows = new ArrayList<Row>();
        final Set<DimensionMember> listed = new HashSet<DimensionMember>();
        for (DimensionMember root : this.dimension.getRootMembers()) {
            addTree(root, null, true, listed, rows);
        }
        for (Iterator<DimensionMember> i = this.dimension.getMemberStructs().iterator(); i.hasNext();) {
            final DimensionMember member = i.next();
            if (!listed.contains(member)) {
                addTree(member, null, false, listed, rows);
            }
        }
        return rows;
    }

    private void addTree(DimensionMember member, DimensionMember parent, boolean root, Set<DimensionMember> listed,
            List<Row> rows) {
        rows.add(new Row(member, parent, root));
        // The children of a member under several parents are listed once.
        if (listed.add(member)) {
            for (DimensionMember child : member.getChildren()) {
                addTree(child, member, false, listed, rows);
            }
        }
    }
}
