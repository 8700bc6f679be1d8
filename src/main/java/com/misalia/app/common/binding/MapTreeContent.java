package com.misalia.app.common.binding;

import com.misalia.app.common.ui.TreeContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A tree over a map from each node to its parent: the nodes without a parent are the children of
 * a root of its own, and each node's children are listed in the map's order.
 *
 * @param <T> the type of the nodes.
 */
public class MapTreeContent<T> implements TreeContent {

    private final Object root = new Object() {
        @Override
        public String toString() {
            return "";
        }
    };

    private final Map<Object, List<T>> children = new LinkedHashMap<>();

    public MapTreeContent(Map<T, T> parents) {
        for (Map.Entry<T, T> entry : parents.entrySet()) {
            final Object parent = entry.getValue() == null ? root : entry.getValue();
            children.computeIfAbsent(parent, p -> new ArrayList<>()).add(entry.getKey());
        }
    }

    private List<T> childrenOf(Object node) {
        final List<T> list = children.get(node);
        return list == null ? Collections.<T>emptyList() : list;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        return childrenOf(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    @Override
    public boolean isLeaf(Object node) {
        return node != root && childrenOf(node).isEmpty();
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return childrenOf(parent).indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener listener) {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener listener) {
    }
}
