/*
 * Button whose preferred size is the look-and-feel size plus fixed extra width and height: a
 * computed 80x25 with deltas 10 and 4 gives 90x29, and negative deltas shrink it.
 */
package com.misalia.app.common.components;

import java.awt.Dimension;

import javax.swing.JButton;

public class PaddedButton extends JButton {

    private final int extraWidth;
    private final int extraHeight;

    public PaddedButton(int deltaWidth, int deltaHeight) {
        this.extraWidth = deltaWidth;
        this.extraHeight = deltaHeight;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        return new Dimension(dim.width + this.extraWidth, dim.height + this.extraHeight);
    }
}
