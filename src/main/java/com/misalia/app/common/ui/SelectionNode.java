package com.misalia.app.common.ui;

/**
 * A node of a {@link GroupedTreeModel}: a value (the group, such as a form list) and the values
 * under it, which are the tree's leaves. A renderer shows the node by its value's label and name.
 */
public class SelectionNode implements com.misalia.basis.label.DualLabeled {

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
    public com.misalia.basis.label.Label label() {
        return value instanceof com.misalia.basis.label.Labeled ? ((com.misalia.basis.label.Labeled) value).label() : null;
    }

    @Override
    public com.misalia.basis.label.LocalizedString getSource() {
        return value instanceof com.misalia.basis.label.SourceProvider
                ? ((com.misalia.basis.label.SourceProvider) value).getSource() : null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
