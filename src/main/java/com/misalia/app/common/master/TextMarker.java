package com.misalia.app.common.master;

/**
 * The text of one cell and whether the cell is marked.
 */
final class TextMarker {
	final String text;
	final boolean flag;

	TextMarker(String text, boolean flag) {
		this.text = text;
		this.flag = flag;
	}
}
