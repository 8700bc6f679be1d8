package com.misalia.app.common.layout;

import com.misalia.app.common.components.PaddedComboBox;

/**
 * A combo box whose preferred size is its own plus the given padding ({@link PaddedComboBox}), such
 * as the contributor's participant selector.
 */
public class LayoutSpec extends PaddedComboBox {

    public LayoutSpec(int extraWidth, int extraHeight) {
        super(extraWidth, extraHeight);
    }
}
