package com.misalia.basis.values;

import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.label.Label;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the text of a {@code <pv-list>} element, as {@link com.misalia.basis.property.PropertyXml}
 * writes it: property and value labels in turn, in one comma list.
 */
public final class PvLists {

	private PvLists() {
	}

	/**
	 * The property values of the text; an empty value entry gives a property without value. An
	 * odd count of entries leaves the last property without value.
	 */
	public static Map<Label, Label> parse(TupleParser parser, String text) {
		final Map<Label, Label> values = new HashMap<Label, Label>();
		if (text == null || text.trim().length() == 0) {
			return values;
		}
		final String[] entries = text.split(",", -1);
		for (int i = 0; i < entries.length; i += 2) {
			final Label key = parser.parse(entries[i]);
			final String value = i + 1 < entries.length ? entries[i + 1].trim() : "";
			values.put(key, value.length() == 0 ? null : parser.parse(value));
		}
		return values;
	}
}
