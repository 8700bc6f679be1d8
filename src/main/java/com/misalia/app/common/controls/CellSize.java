package com.misalia.app.common.controls;

import com.misalia.app.common.widgets.FieldSize;

/**
 * A field widened and heightened by the given extra width and height ({@link FieldSize}).
 */
public class CellSize extends FieldSize {

    private static final long serialVersionUID = 1L;

    public CellSize(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
