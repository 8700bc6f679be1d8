package com.misalia.app.common.ui;

/**
 * A branch of a {@link SimpleTreeContent}: the item it shows and the list of its children.
 */
public class TreeBranch extends SelectionNode {

    public TreeBranch(Object value, ChildList children) {
        super(value, children);
    }
}
