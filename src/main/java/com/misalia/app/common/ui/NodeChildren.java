package com.misalia.app.common.ui;

/**
 * The children of a tree's node, in their order, as a list model holds them (a
 * {@link SelectionNode}'s children).
 */
public interface NodeChildren {

    int getSize();

    Object getElementAt(int index);
}
