package com.misalia.app.common.model;

import com.misalia.app.common.list.RootOnlyTreeModel;
import com.misalia.app.common.ui.TreeModelProvider;

/**
 * A tree of its root alone, which a chooser shows while there is nothing to choose from.
 */
public final class PlaceholderTreeModel extends RootOnlyTreeModel implements TreeModelProvider {

    public PlaceholderTreeModel(Object root) {
        super(root);
    }
}
