package com.misalia.base.util.layout;

import com.misalia.basis.util.layout.RowLayout;

/**
 * The browser panels' {@link RowLayout}: components in a row, the given gap apart.
 */
public class GapFlowLayout extends RowLayout {

    private static final long serialVersionUID = 1L;

    public GapFlowLayout(int gap) {
        super(gap);
    }
}
