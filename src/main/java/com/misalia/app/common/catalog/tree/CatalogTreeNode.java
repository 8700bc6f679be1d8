package com.misalia.app.common.catalog.tree;

import java.util.List;

/**
 * What holds nodes in the dimension editor's tree: a node holds its children, and the root of the
 * tree, which is no node, holds the top nodes.
 */
public interface CatalogTreeNode {

    /** The nodes held, in order. */
    List<?> getChildren();

    /** The node whose children these are; null for the root. */
    CatalogNode getNode();

    void removeChildAt(int index);

    void insertChild(int index, CatalogNode child);
}
