package com.misalia.app.common.binding;

import javax.swing.event.TreeModelListener;

import com.misalia.app.common.ui.TreeListenerSupport;

/**
 * The listeners of a tree model of the selection screens (a {@link TreeListenerSupport}).
 */
public class TreeListenerList extends TreeListenerSupport {

    public TreeListenerList() {
    }

    public void add(TreeModelListener listener) {
        addListener(listener);
    }

    public void remove(TreeModelListener listener) {
        removeListener(listener);
    }
}
