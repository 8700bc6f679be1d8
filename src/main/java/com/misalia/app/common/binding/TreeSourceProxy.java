package com.misalia.app.common.binding;

/**
 * The tree that a source gives for its current key, made again when the key changes: a
 * {@link TreeBinding}.
 */
public class TreeSourceProxy extends TreeBinding {

    public TreeSourceProxy(TreeModelSource source) {
        super(source);
    }
}
