package com.misalia.app.common.controls;

import com.misalia.app.common.widgets.FieldSize;

/**
 * The browser's (005) name for {@link FieldSize}: a field widened and heightened by the given
 * extra width and height.
 */
public class CellSize extends FieldSize {

    private static final long serialVersionUID = 1L;

    public CellSize(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
