package com.misalia.app.common.ui;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * The tree model that a model hands to its tree view or tree picker: a tree model whose listeners
 * can be listed and whose root can be replaced.
 */
public interface TreeModelProvider extends ObservableTreeModel, com.misalia.app.common.binding.BindableTreeModel {
}
