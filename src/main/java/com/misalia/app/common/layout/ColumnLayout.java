package com.misalia.app.common.layout;

/**
 * The components side by side, aligned by the given alignment (LEFT, CENTER, RIGHT), each at least
 * its minimum size ({@link AlignedFlowLayout}).
 */
public class ColumnLayout extends AlignedFlowLayout {

    public ColumnLayout(int align) {
        super(align);
    }
}
