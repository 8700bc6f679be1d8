/*
 * A JTextArea whose column width is the width of a chosen character, 'x' by default, instead of
 * JTextArea's usual 'm', so a column count maps to a width for that character.
 */
package com.misalia.app.common.swing;

import java.awt.FontMetrics;

import javax.swing.JTextArea;

public class WrappingTextArea extends JTextArea {
	private static final char defaultChar = 'x';
	
	public WrappingTextArea(int rows, int columns) {
		this(rows, columns, defaultChar);
	}
	
	public WrappingTextArea(int rows, int columns, char measureChar) {
		super(rows, columns);
		this.measureChar = measureChar;
	}
	
	/**
	 * The width is measured on first use and cached. A later font change keeps the first width.
	 */
	protected int getColumnWidth() {
		if (columnWidth == 0) {
			FontMetrics metrics = getFontMetrics(getFont());
			columnWidth = metrics.charWidth(measureChar);
		}
		
		return columnWidth;
	}
	
	public char getMeasureChar() {
		return measureChar;
	}
	
	private final char measureChar;
	private int columnWidth = 0;
}
