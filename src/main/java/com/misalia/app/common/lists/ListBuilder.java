package com.misalia.app.common.lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects, from a map of each node to its parent (null for none), the nodes that a tree over the
 * map cannot show: those whose chain of parents runs into a loop, in the map's order.
 */
public class ListBuilder {

    private final Map<?, ?> parents;

    public ListBuilder(final Map<?, ?> parents) {
        this.parents = parents;
    }

    /** The keys whose chain of parents comes back to a node already passed; empty without loops. */
    public List<Object> build() {
        final List<Object> looped = new ArrayList<Object>();
        for (final Object key : parents.keySet()) {
            final Set<Object> passed = new HashSet<Object>();
            Object node = key;
            while (node != null && parents.containsKey(node) && passed.add(node)) {
                node = parents.get(node);
            }
            if (node != null && passed.contains(node)) {
                looped.add(key);
            }
        }
        return looped;
    }
}
