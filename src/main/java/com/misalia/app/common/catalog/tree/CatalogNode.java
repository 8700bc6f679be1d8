package com.misalia.app.common.catalog.tree;

import java.util.List;

import javax.swing.tree.TreePath;

import com.misalia.app.common.catalog.attributes.NodeIcon;
import com.misalia.app.common.model.types.MemberType;
import com.misalia.basis.message.OperationResult;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;

/**
 * A node of the dimension editor's tree (a member of the dimension): its place and children, the
 * checks before a child is added, and how the editor made and shows it.
 */
public interface CatalogNode {

    /** Where the node stands in the tree, or null while it has no place. */
    MemberType getType();

    /** The node's children, in order. */
    List<?> getChildren();

    /** Why the node may not take another child, or null. */
    OperationResult getError();

    /** Why the child may not go under this node (coming from the given parent, or from outside the tree where null), or null. */
    OperationResult checkInsert(CatalogNode child, CatalogNode parent);

    void insertChild(int index, CatalogNode child);

    /** Adds the child after the node's children. */
    void addChild(CatalogNode child);

    /** The path from the tree's root to the node. */
    TreePath getPath();

    void setSource(Source source);

    void setState(SourceState state);

    void setEnabled(boolean enabled);

    void setExpanded(boolean expanded);

    void setIcon(NodeIcon icon);
}
