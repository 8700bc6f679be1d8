package com.misalia.app.common.control;

import com.misalia.app.common.list.ObservableTreeModel;

/**
 * A tree whose nodes are {@link Processor}s (a navigator).
 */
public interface ActionTreeModel extends ObservableTreeModel {
}
