/*
 * Sizes a button to at least the bar's minSize in each dimension, reading minSize on every call so
 * that later changes take effect.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Dimension;

import javax.swing.JButton;

class MinSizeButton extends JButton {

    final ButtonBar owner;

    MinSizeButton(ButtonBar owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        Dimension minSize = owner.minSize;
        if (preferredSize.height >= minSize.height && preferredSize.width >= minSize.width) {
            return preferredSize;
        } else if (minSize.height >= preferredSize.height && minSize.width >= preferredSize.width) {
            return minSize;
        } else {
            // The mixed case: a preferred size of 140x24 against a minimum of 100x30 gives 140x30.
            return new Dimension(Math.max(preferredSize.width, minSize.width),
                                 Math.max(preferredSize.height, minSize.height));
        }
    }
}
