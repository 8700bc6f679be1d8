package com.misalia.app.common.controls;

import com.misalia.app.common.components.PaddedComboBox;

/**
 * A combo box whose preferred size is its own plus the given padding
 * ({@link PaddedComboBox}).
 */
public class SizedComboBox extends PaddedComboBox {

    public SizedComboBox(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
