package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.catalog.tree.CatalogTreeNode;
import com.misalia.app.common.model.members.MemberTreeNode;
import com.misalia.basis.message.Message;


import java.util.List;

/**
 * A container of dimension members.
 * In the dimension editor's tree it is a path component that stands for its member (none for the
 * dimension) and holds the member's children.
 */
public interface MemberContainer extends CatalogTreeNode, MemberTreeNode {
    @Override
    DimensionMember getMember();

    @Override
    List<DimensionMember> getChildren();
    void removeChild(int index);

    void insertChild(int index, DimensionMember child);

    Message getValidationError();

    /**
     * Returns null when child may be added, otherwise the error telling why not.
     */
    Message validateAddition(DimensionMember child,
            MemberContainer parent);

    /** The member that holds these children, as the dimension editor's tree asks it (getMember). */
    @Override
    default CatalogNode getNode() {
        return getMember();
    }

    @Override
    default void removeChildAt(int index) {
        removeChild(index);
    }

    /**
     * The member that owns these children, as the member editor's insert commands ask it (getMember):
     * none for the dimension, whose children are its top members.
     */
    default Member getOwner() {
        return getMember();
    }

    /** Inserts a member that the member editor moves, which is a member of this dimension. */
    default void insertChild(int index, Member child) {
        insertChild(index, (DimensionMember) child);
    }

    /** Inserts a node of the dimension editor's tree, which is a member of this dimension. */
    @Override
    default void insertChild(int index, CatalogNode child) {
        insertChild(index, (DimensionMember) child);
    }
}
