package com.misalia.core.model.key;

import java.io.Serializable;
import java.util.Objects;

/**
 * Where an item stands among the kinds of values: the code of its kind.
 */
public final class ItemPath implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object code;

	private ItemPath(final Object code) {
		this.code = code;
	}

	/** The path of the kind; null for none. */
	public static ItemPath of(final ValueType<?> type) {
		return type == null ? null : new ItemPath(type.getCode());
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof ItemPath && Objects.equals(((ItemPath) other).code, code);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(code);
	}

	@Override
	public String toString() {
		return String.valueOf(code);
	}
}
