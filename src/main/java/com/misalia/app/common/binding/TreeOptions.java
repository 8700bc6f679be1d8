package com.misalia.app.common.binding;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * The tree of a dimension's members as the dimension panels show it: the tree model that the
 * member tree is bound to and whose captions follow the user's language.
 */
public interface TreeOptions extends ObservableTreeModel {
}
