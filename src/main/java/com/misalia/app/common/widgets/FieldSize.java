package com.misalia.app.common.widgets;

import com.misalia.app.common.components.PaddedComboBox;

/**
 * A combo box whose preferred size is its own plus the given padding
 * ({@link PaddedComboBox}).
 */
public class FieldSize extends PaddedComboBox {

    public FieldSize(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
