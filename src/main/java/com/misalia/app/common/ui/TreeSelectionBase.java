package com.misalia.app.common.ui;

/**
 * The base of a model's {@link TreeSelection}: a subclass gives the tree and maps the path to its
 * model's selection and back.
 */
public abstract class TreeSelectionBase implements TreeSelection {

    protected TreeSelectionBase() {
    }
}
