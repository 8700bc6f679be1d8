package com.misalia.app.common.layout;

/**
 * 004's name for {@link AlignedFlowLayout}: the components side by side, aligned by the given
 * alignment (LEFT, CENTER, RIGHT), each at least its minimum size.
 */
public class ColumnLayout extends AlignedFlowLayout {

    public ColumnLayout(int align) {
        super(align);
    }
}
