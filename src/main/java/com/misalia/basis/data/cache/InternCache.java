package com.misalia.basis.data.cache;

import com.misalia.basis.markup.StringParser;
import com.misalia.basis.markup.TextFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses locale-tagged text once per distinct source text, and hands out the same instance for
 * every repeat, so that a document with many equal names holds each one once.
 */
public final class InternCache {

	private final Map<String, Object> parsed = new HashMap<>();
	private final StringParser parser = new StringParser();

	@SuppressWarnings("unchecked")
	public <T> T intern(TextFactory<T> factory, String text) {
		String key = text == null ? "" : text;
		Map<TextFactory<?>, Object> byFactory = (Map<TextFactory<?>, Object>) parsed.computeIfAbsent(key, k -> new HashMap<TextFactory<?>, Object>());
		Object value = byFactory.get(factory);
		if (value == null) {
			value = parser.parse(factory, key);
			byFactory.put(factory, value);
		}
		return (T) value;
	}
}
