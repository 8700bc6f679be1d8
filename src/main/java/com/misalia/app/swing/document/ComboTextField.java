package com.misalia.app.swing.document;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * The text field of a {@link ComboEditor}: it keeps no border that the look and feel gives it, and
 * setting the text it already shows changes nothing (so the caret stays).
 */
final class ComboTextField extends JTextField {

    /**
     * @param owner the editor whose field it is
     */
    ComboTextField(final ComboEditor owner, final String text, final int columns) {
        super(text, columns);
    }

    @Override
    public void setText(final String text) {
        if (getText().equals(text)) {
            return;
        }
        super.setText(text);
    }

    @Override
    public void setBorder(final Border border) {
        if (!(border instanceof UIResource)) {
            super.setBorder(border);
        }
    }
}
