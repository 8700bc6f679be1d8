package com.misalia.basis.core.label;

import com.misalia.basis.label.Label;

/**
 * Reads the labels of a tuple's text, such as a dimension and its member, and the labels that
 * documents write as attribute text. Label.of normalizes the text; null stays null.
 */
public final class TupleParser {

	public Label parse(String text) {
		return Label.of(text);
	}

	/** The label written as the text of an attribute. */
	public Label decode(String text) {
		return parse(text);
	}
}
