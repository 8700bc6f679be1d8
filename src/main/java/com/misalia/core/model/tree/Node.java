package com.misalia.core.model.tree;

import java.io.Serializable;

/**
 * A node of a browsed tree (a form list, a form): the item it holds, its key and how its name is
 * shown. Two nodes are equal when their keys are.
 */
public class Node<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final T data;

    private final NodeKey key;

    private final ReportNameFormatter formatter;

    public Node(T data, NodeKey key, ReportNameFormatter formatter) {
        this.data = data;
        this.key = key;
        this.formatter = formatter;
    }

    public T getData() {
        return data;
    }

    public NodeKey getKey() {
        return key;
    }

    public String getName() {
        return formatter.format(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Node && key.equals(((Node<?>) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
