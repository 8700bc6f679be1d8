package com.misalia.base.util.swing;

import com.misalia.app.common.swing.WrappingTextArea;

/**
 * A text area of plain text that wraps its lines at word boundaries (a {@link WrappingTextArea}).
 */
public class PlainTextArea extends WrappingTextArea {

    public PlainTextArea(int rows, int columns) {
        super(rows, columns);
    }
}
