package com.misalia.app.common.environment;

import java.io.Serializable;

/**
 * The key of a sheet's settings in one format: the name that a client keeps the sheet under.
 */
public final class SheetKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String key;

	private SheetKey(final String key) {
		this.key = key;
	}

	/**
	 * @return the key of the text, or null when the text is null
	 */
	public static SheetKey fromKey(final String key) {
		return key == null ? null : new SheetKey(key);
	}

	public String getKey() {
		return key;
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof SheetKey && key.equals(((SheetKey) other).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return key;
	}
}
