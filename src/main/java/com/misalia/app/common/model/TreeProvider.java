package com.misalia.app.common.model;

import com.misalia.app.common.binding.TreeModelSource;

/**
 * The source of a tree (a key and the tree made for it): see
 * {@link TreeModelSource}.
 */
public interface TreeProvider extends TreeModelSource {
}
