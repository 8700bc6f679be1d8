package com.misalia.app.uimodel.dimension;

/**
 * Which of a pair of actions of the dimension editor an action is: the first gives insert, move up
 * and select all, the second remove, move down and deselect.
 */
final class ActionMode {

    /** 0 for the first of the pair, 1 for the second. */
    final int mode;

    ActionMode(final int mode) {
        this.mode = mode;
    }

    /** Whether this is the first of the pair. */
    boolean isFirst() {
        return this.mode == 0;
    }
}
