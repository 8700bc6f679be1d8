/*
 * Connects a tree of Processor nodes to tree selection: findSelectedPath locates the first
 * processor that reports itself selected and returns the path to it, and select runs perform on
 * the processor at the end of a given path. Only single selection is supported. Every node either
 * method reaches must be a Processor, or an IllegalArgumentException is thrown.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.control.ActionTreeModel;
import com.misalia.app.common.control.Processor;
import com.misalia.app.common.control.TreeSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * Tree selector over a hierarchy of processors.
 */
final class ProcessorTreeSelector extends TreeSelector {

    private final ActionTreeModel treeModel;
    final Manager manager;

    ProcessorTreeSelector(Manager manager, ActionTreeModel treeModel) {
        this.treeModel = treeModel;
        this.manager = manager;
    }

    /**
     * Returns the treeModel.
     */
    public ActionTreeModel getTreeModel() {
        return this.treeModel;
    }

    /**
     * Always returns false.
     */
    public boolean allowsMultiple() {
        return false;
    }

    /**
     * Returns the path from the root to the first selected processor, or null if there is none.
     */
    public TreePath findSelectedPath() {
        final Object root = this.treeModel.getRoot();
        if (root == null) {
            return null;
        }
        // Null means no processor in the tree is selected.
        final List<Object> list = this.findPath(root);
        if (list == null) {
            return null;
        }
        // findPath builds the list leaf first, so it is reversed into root-to-leaf order; for root
        // R whose second child B has a selected child C, findPath returns [C, B, R] and the
        // TreePath becomes R, B, C.
        Collections.reverse(list);
        return new TreePath(list.toArray());
    }

    private List<Object> findPath(Object someNode) {
        // Any non-Processor node, including the root, aborts the whole search with an exception.
        if (!(someNode instanceof Processor)) {
            throw new IllegalArgumentException("Node component must be a Processor!! : " + someNode.getClass());
        }
        // A selected node ends the search at once, so selected descendants below it are never
        // visited.
        if (((Processor) someNode).isSelected()) {
            final List<Object> list = new ArrayList<>();
            list.add(someNode);
            return list;
        }
        final int childCount = this.treeModel.getChildCount(someNode);
        // Children are tried in index order and the first subtree that yields a path wins, giving
        // a depth-first pre-order search.
        for (int i = 0; i < childCount; i++) {
            final List<Object> list = this.findPath(this.treeModel.getChild(someNode, i));
            if (list != null) {
                // Each caller appends itself on the way back up, extending the leaf-first list by
                // one level.
                list.add(someNode);
                return list;
            }
        }
        return null;
    }

    /**
     * Call Processor#perform() that corresponds to the path that is the argument.
     */
    public void select(TreePath path) {
        // A null path is ignored rather than treated as an error.
        if (null == path) {
            return;
        }
        final Object attachedObj = path.getLastPathComponent();
        if (!(attachedObj instanceof Processor)) {
            throw new IllegalArgumentException("Node component must be a Processor!! : " + attachedObj.getClass());
        }
        ((Processor) attachedObj).perform();
    }
}
