package com.misalia.basis.util.layout;

import java.awt.FlowLayout;

/**
 * Lays the components out in one row from the leading edge, the given gap between them.
 */
public class RowLayout extends FlowLayout {

    public RowLayout(final int gap) {
        super(FlowLayout.LEADING, gap, 0);
    }
}
