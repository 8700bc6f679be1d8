package com.misalia.core.model.tree;

import javax.swing.event.TreeModelListener;

/**
 * Hears the changes of an edited tree for the editor that holds it: each change (a node changed,
 * inserted or removed, or the structure changed) tells the editor to show its item anew.
 */
public interface TreeChangeListener extends TreeModelListener {
}
