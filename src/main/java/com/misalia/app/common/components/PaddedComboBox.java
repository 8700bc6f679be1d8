/*
 * Combo box whose preferred size adds fixed deltas to the size the look and feel computes: a
 * 120x24 box with deltas 8 and 2 prefers 128x26, and layouts that honour preferred size see the
 * padded value.
 */
package com.misalia.app.common.components;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class PaddedComboBox extends JComboBox {

    private final int extraWidth;
    private final int extraHeight;

    public PaddedComboBox(int deltaWidth, int deltaHeight) {
        this.extraWidth = deltaWidth;
        this.extraHeight = deltaHeight;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        return new Dimension(dim.width + this.extraWidth, dim.height + this.extraHeight);
    }
}
