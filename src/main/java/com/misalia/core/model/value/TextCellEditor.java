package com.misalia.core.model.value;

import com.misalia.basis.document.Detail;
import com.misalia.basis.document.Entry;

import java.io.Serializable;
import java.util.Objects;

/**
 * The name of an item or of one of its value definitions, as the item tables show and edit it in
 * their name column.
 */
public final class TextCellEditor implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String text;

	public TextCellEditor(final String text) {
		this.text = text;
	}

	/** The name of the item, as its table shows it. */
	public static Object format(final Entry item) {
		return item == null ? null : item.getValue();
	}

	/** The name of the value definition, as its table shows it. */
	public static Object format(final Detail item) {
		return item == null ? null : item.getValue();
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof TextCellEditor && Objects.equals(((TextCellEditor) other).text, text);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
