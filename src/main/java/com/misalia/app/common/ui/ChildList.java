package com.misalia.app.common.ui;

/**
 * The children of a tree branch as a list (a branch's forms).
 */
public interface ChildList extends NodeChildren {
}
