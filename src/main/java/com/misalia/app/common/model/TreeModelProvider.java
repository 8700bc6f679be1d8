package com.misalia.app.common.model;

import com.misalia.app.common.binding.TreeModelSource;

/**
 * What a {@link CachedTreeModel} shows: the key that its tree stands for, and the tree made for
 * the key (see {@link TreeModelSource}).
 */
public interface TreeModelProvider extends TreeModelSource {
}
