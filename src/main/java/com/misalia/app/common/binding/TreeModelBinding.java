package com.misalia.app.common.binding;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * The tree model that a screen's tree binds to, as its model gives it.
 */
public interface TreeModelBinding extends ObservableTreeModel {
}
