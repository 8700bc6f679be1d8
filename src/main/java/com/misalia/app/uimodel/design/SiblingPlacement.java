package com.misalia.app.uimodel.design;

/**
 * Where a new sibling goes relative to the selected node: its offset is added to the selected
 * node's index (0 inserts just before it, 1 just after it).
 */
enum SiblingPlacement {

    BEFORE(0),

    AFTER(1);

    final int offset;

    SiblingPlacement(int offset) {
        this.offset = offset;
    }
}
