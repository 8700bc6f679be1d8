package com.misalia.app.common.binding;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * The tree model that a tree binding shows (a {@link com.misalia.app.common.ui.TreeModelProvider}
 * is one).
 */
public interface BindableTreeModel extends ObservableTreeModel {
}
