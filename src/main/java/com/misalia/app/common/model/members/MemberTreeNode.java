package com.misalia.app.common.model.members;

import com.misalia.app.common.catalog.tree.CatalogNode;

/**
 * A component of a path in the dimension editor's tree, which stands for a member.
 */
public interface MemberTreeNode {

    /** The member that the component stands for. */
    CatalogNode getMember();
}
