package com.misalia.app.common.ui;

/**
 * The source of a tree (a key and the tree made for it): see
 * {@link com.misalia.app.common.binding.TreeModelSource}.
 */
public interface TreeModelSource extends com.misalia.app.common.binding.TreeModelSource {
}
