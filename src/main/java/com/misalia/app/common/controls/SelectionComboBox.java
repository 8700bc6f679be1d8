package com.misalia.app.common.controls;

import com.misalia.app.common.widgets.FieldSize;

/**
 * A combo box to choose from, widened and heightened by the given extra width and height
 * ({@link FieldSize}).
 */
public class SelectionComboBox extends FieldSize {

    private static final long serialVersionUID = 1L;

    public SelectionComboBox(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
