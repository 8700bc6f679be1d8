package com.misalia.core.util.text;

import com.misalia.core.model.field.InputType;

/**
 * The input rules of the property editor's text cells.
 */
public final class TextCellEditor {

	/** A name entered in a name cell. */
	public static final InputType NAME_FORMAT = InputType.NAME;

	private TextCellEditor() {
	}
}
