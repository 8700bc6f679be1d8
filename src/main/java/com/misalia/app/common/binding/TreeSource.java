package com.misalia.app.common.binding;

import javax.swing.tree.TreeModel;

/**
 * The tree that a model hands to its tree view (candidates, members): a Swing {@link TreeModel}
 * of the selection and dimension models.
 */
public interface TreeSource extends TreeModel {
}
