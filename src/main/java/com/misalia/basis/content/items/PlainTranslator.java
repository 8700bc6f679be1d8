package com.misalia.basis.content.items;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collections.Translator;

/**
 * Shows an object by its label, or by its text when it has none.
 */
public final class PlainTranslator implements Translator<Object, String> {

	public static final PlainTranslator INSTANCE = new PlainTranslator();

	private PlainTranslator() {
	}

	@Override
	public String translate(final Object value) {
		if (value instanceof Labeled && ((Labeled) value).label() != null) {
			return ((Labeled) value).label().toString();
		}
		return value == null ? null : value.toString();
	}
}
