package com.misalia.app.common.ui;

import javax.swing.tree.TreeModel;

/**
 * The content of a tree that a model builds for its view (form lists with their forms, ledgers):
 * a Swing {@link TreeModel} of the browser and admin models.
 */
public interface TreeContent extends TreeModel {
}
