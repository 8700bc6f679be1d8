package com.misalia.core.ui.widget;

import com.misalia.app.common.swing.WrappingTextArea;

/**
 * A text area whose preferred size is given in rows and columns (a column as wide as an 'x'), as
 * the contributor's comment dialog sizes its comment field.
 */
public class SizedTextArea extends WrappingTextArea {

	public SizedTextArea(int rows, int columns) {
		super(rows, columns);
	}
}
