package com.misalia.app.common.ui;

import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.binding.TreeModelSource;

/**
 * The tree that a source gives for its current key, made again when the key changes: a
 * {@link TreeBinding}.
 */
public class TreeModelHolder extends TreeBinding implements TreeContent {

    public TreeModelHolder(TreeModelSource source) {
        super(source);
    }
}
