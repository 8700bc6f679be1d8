package com.misalia.app.common.ui;

/**
 * A node of a {@link GroupedTreeModel}: a value (the group, such as a form list) and the values
 * under it, which are the tree's leaves.
 */
public class SelectionNode {

    private final Object value;

    private final NodeChildren children;

    public SelectionNode(Object value, NodeChildren children) {
        this.value = value;
        this.children = children;
    }

    public Object getValue() {
        return value;
    }

    public NodeChildren getChildren() {
        return children;
    }

    public int getChildCount() {
        return null == children ? 0 : children.getSize();
    }

    public Object getChild(int index) {
        return children.getElementAt(index);
    }

    public int indexOf(Object child) {
        for (int i = 0; i < getChildCount(); i++) {
            if (child != null && child.equals(getChild(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
