package com.misalia.core.model.tree;

import java.io.Serializable;
import java.util.UUID;

/**
 * The id of a tree node that stands for no stored item (a tree's own root).
 */
public final class NodeId implements Serializable {

    private static final long serialVersionUID = 1L;

    private final UUID id;

    public NodeId(UUID id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeId && id.equals(((NodeId) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
