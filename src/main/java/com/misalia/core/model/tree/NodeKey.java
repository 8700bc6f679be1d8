package com.misalia.core.model.tree;

import java.io.Serializable;
import java.util.Collection;

/**
 * The key of a node of a browsed tree (a form list, a form), kept as text in the preferences so
 * that the node is selected again after a reload.
 */
public final class NodeKey implements Serializable, Comparable<NodeKey> {

    private static final long serialVersionUID = 1L;

    /** The key of a node that names nothing (a tree's root). */
    public static final NodeKey EMPTY = new NodeKey("");

    private final String text;

    private NodeKey(String text) {
        this.text = text;
    }

    /** @return the key read from its text; null for null */
    public static NodeKey parse(String text) {
        return text == null ? null : new NodeKey(text);
    }

    /** @return the node's key; null for no node */
    public static NodeKey keyOf(Node<?> node) {
        return node == null ? null : node.getKey();
    }

    /** @return the first of the nodes with the key; null when none has it or the key is null */
    public static Node<?> find(Collection<?> nodes, NodeKey key) {
        if (key == null || nodes == null) {
            return null;
        }
        for (Object node : nodes) {
            if (node instanceof Node && key.equals(((Node<?>) node).getKey())) {
                return (Node<?>) node;
            }
        }
        return null;
    }

    /** Orders keys by their texts. */
    @Override
    public int compareTo(NodeKey other) {
        return text.compareTo(other.text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeKey && text.equals(((NodeKey) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    /** @return the key's text, which {@link #parse(String)} reads back */
    @Override
    public String toString() {
        return text;
    }
}
