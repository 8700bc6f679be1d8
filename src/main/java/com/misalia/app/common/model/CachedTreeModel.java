package com.misalia.app.common.model;

import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.binding.TreeModelSource;

/**
 * A screen model's tree: the tree that its provider makes, made again when the provider's key
 * changes (see {@link TreeBinding}).
 */
public class CachedTreeModel extends TreeBinding implements com.misalia.framework.ui.model.SubModel {

    public CachedTreeModel(TreeModelSource provider) {
        super(provider);
    }
}
