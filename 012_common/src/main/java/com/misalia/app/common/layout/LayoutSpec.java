package com.misalia.app.common.layout;

import com.misalia.app.common.components.PaddedComboBox;

/**
 * The contributor's name for a combo box whose preferred size is its own plus the given padding
 * ({@link PaddedComboBox}), such as its participant selector's.
 */
public class LayoutSpec extends PaddedComboBox {

    public LayoutSpec(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
