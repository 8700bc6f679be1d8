package com.misalia.app.common.mvc;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * The further choices of a table cell, as a tree that the cell's selection dialog shows beside its
 * list.
 */
public interface CellOptions extends ObservableTreeModel {
}
