package com.misalia.app.common.binding;

/**
 * The source of a tree (a key and the tree made for it): see {@link TreeModelSource}.
 */
public interface TreeBindingSource extends TreeModelSource {
}
