package com.misalia.app.common.access;

import com.misalia.app.common.access.tree.AccessNode;
import com.misalia.app.common.dimension.DimensionTreeModel;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.ui.TreeModelProvider;

/**
 * The member tree of an access node's dimension; the user-defined members are shown only with full
 * access. Without a node the tree is empty.
 */
public final class AccessTreeModel extends DimensionTreeModel implements TreeModelProvider {

    public AccessTreeModel(final AccessNode node, final boolean fullAccess) {
        super(node == null ? null : (Dimension2) node.getDimension(), fullAccess);
    }
}
