package com.misalia.basis.util.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A depth-first walk over a directed graph that finds a cycle, if there is one.
 *
 * @param <T> the node type
 */
public class Traversal<T> {

    /** The nodes of a graph and the edges leaving each node. */
    public interface Lookup<T> {

        Collection<T> nodes();

        Collection<T> successors(T node);
    }

    private final Lookup<T> lookup;
    private List<T> cycle;
    private boolean walked;

    public Traversal(Lookup<T> lookup) {
        this.lookup = lookup;
    }

    public boolean hasCycle() {
        return !getCycle().isEmpty();
    }

    /**
     * The path of the first cycle found, starting and ending with the same node, e.g. [x, y, x];
     * empty when the graph has none.
     */
    public List<T> getCycle() {
        if (!walked) {
            walked = true;
            Set<T> done = new HashSet<T>();
            for (T node : lookup.nodes()) {
                if (cycle == null) {
                    visit(node, new ArrayList<T>(), done);
                }
            }
            if (cycle == null) {
                cycle = Collections.emptyList();
            }
        }
        return cycle;
    }

    private void visit(T node, List<T> path, Set<T> done) {
        int at = path.indexOf(node);
        if (at >= 0) {
            cycle = new ArrayList<T>(path.subList(at, path.size()));
            cycle.add(node);
            return;
        }
        if (done.contains(node)) {
            return;
        }
        path.add(node);
        for (T next : lookup.successors(node)) {
            visit(next, path, done);
            if (cycle != null) {
                return;
            }
        }
        path.remove(path.size() - 1);
        done.add(node);
    }
}
