package com.misalia.app.common.binding;

import javax.swing.tree.TreeModel;

/**
 * The source of a tree: a key, and the tree made for it. A tree that follows the source (a
 * {@link TreeBinding}) makes the tree again when the key changes.
 *
 * <p>An implementation overrides one name of each chain; by default each name calls the next one.
 * The key: getKey, getSource, getState (null by default: the tree is made once). The tree:
 * createModel, createTreeModel, getTreeModel, createTree, build.</p>
 */
public interface TreeModelSource {

    /** The key of the tree: while it stays equal, the tree made for it stays. */
    default Object currentKey() {
        return getKey();
    }

    default Object getKey() {
        return getSource();
    }

    default Object getSource() {
        return getState();
    }

    default Object getState() {
        return null;
    }

    /** Makes the tree for the current key. */
    default TreeModel currentTree() {
        return createModel();
    }

    default TreeModel createModel() {
        return createTreeModel();
    }

    default TreeModel createTreeModel() {
        return getTreeModel();
    }

    default TreeModel getTreeModel() {
        return createTree();
    }

    default TreeModel createTree() {
        return build();
    }

    default TreeModel build() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no tree");
    }
}
