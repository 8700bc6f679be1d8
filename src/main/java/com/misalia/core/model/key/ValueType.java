package com.misalia.core.model.key;

import java.io.Serializable;
import java.util.Objects;

/**
 * A kind of value, known by its code (the code that a choice of the kind records).
 *
 * @param <T> the values of the kind.
 */
public class ValueType<T extends Value> implements Serializable, com.misalia.base.model.types.DefinitionRef<T> {

	private static final long serialVersionUID = 1L;

	private final Object code;

	public ValueType(final Object code) {
		this.code = code;
	}

	public Object getCode() {
		return code;
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof ValueType && Objects.equals(((ValueType<?>) other).code, code);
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
