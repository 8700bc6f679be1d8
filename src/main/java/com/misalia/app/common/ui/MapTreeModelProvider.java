package com.misalia.app.common.ui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A tree over a map of each node to its parent (null for none), as a route's submitters and their
 * submittees are shown: the root is the map itself, its children are the nodes without a parent in
 * the map (a parent that is no key, or a key whose parent is null), and a node's children are the
 * keys whose parent it is, both in the map's order.
 */
public class MapTreeModelProvider implements TreeModelProvider {

    private final EventListenerList listeners = new EventListenerList();
    private final Map<?, ?> map;

    public MapTreeModelProvider(final Map<?, ?> map) {
        this.map = map;
    }

    private List<Object> children(final Object parent) {
        if (parent == map) {
            final Set<Object> tops = new LinkedHashSet<Object>();
            for (final Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    tops.add(entry.getKey());
                } else if (!map.containsKey(entry.getValue())) {
                    tops.add(entry.getValue());
                }
            }
            return new ArrayList<Object>(tops);
        }
        final List<Object> children = new ArrayList<Object>();
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getValue() != null && Objects.equals(entry.getValue(), parent)) {
                children.add(entry.getKey());
            }
        }
        return children;
    }

    @Override
    public Object getRoot() {
        return map;
    }

    /** The tree is fixed once built: a node that a view expands (and hands here) changes nothing. */
    @Override
    public void setRoot(final Object root) {
    }

    @Override
    public Object getChild(final Object parent, final int index) {
        return children(parent).get(index);
    }

    @Override
    public int getChildCount(final Object parent) {
        return children(parent).size();
    }

    @Override
    public boolean isLeaf(final Object node) {
        return getChildCount(node) == 0;
    }

    @Override
    public int getIndexOfChild(final Object parent, final Object child) {
        return children(parent).indexOf(child);
    }

    @Override
    public void valueForPathChanged(final TreePath path, final Object newValue) {
        // the tree shows the map; it is not edited in place
    }

    @Override
    public void addTreeModelListener(final TreeModelListener listener) {
        listeners.add(TreeModelListener.class, listener);
    }

    @Override
    public void removeTreeModelListener(final TreeModelListener listener) {
        listeners.remove(TreeModelListener.class, listener);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return listeners.getListeners(TreeModelListener.class);
    }
}
