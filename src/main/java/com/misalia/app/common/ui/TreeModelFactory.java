package com.misalia.app.common.ui;

import com.misalia.app.common.binding.TreeModelSource;

/**
 * The source of a tree (a key and the tree made for it): see
 * {@link TreeModelSource}.
 */
public interface TreeModelFactory extends TreeModelSource {
}
