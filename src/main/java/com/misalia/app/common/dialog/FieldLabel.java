package com.misalia.app.common.dialog;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A label that shows a field's value (the name of the item a field chose), as wide as the given
 * number of characters, with the given padding on its sides.
 */
public class FieldLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    private final int columns;

    public FieldLabel(int columns, int padding) {
        this.columns = columns;
        setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int width = columns * getFontMetrics(getFont()).charWidth('m') + getInsets().left + getInsets().right;
        return new Dimension(Math.max(size.width, width), size.height);
    }
}
