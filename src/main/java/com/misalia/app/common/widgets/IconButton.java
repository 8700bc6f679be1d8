package com.misalia.app.common.widgets;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A flat button for an icon and a short text, with the given vertical and horizontal margins.
 */
public class IconButton extends JButton {

    public IconButton(int verticalMargin, int horizontalMargin) {
        setMargin(new Insets(verticalMargin, horizontalMargin, verticalMargin, horizontalMargin));
        setFocusPainted(false);
    }
}
