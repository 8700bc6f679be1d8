package com.misalia.app.common.ui;

import com.misalia.app.common.list.SelectableTreeModel;

/**
 * A tree with its selected path, as a model hands them to its tree view: a
 * {@link SelectableTreeModel}.
 */
public interface TreeSelectionView extends SelectableTreeModel {
}
