package com.misalia.app.common.script;

import java.io.Serializable;

/**
 * Wraps a raw script text.
 */
public final class Script implements Serializable {

	/** The raw script */
	private String value;

	private Script(String raw) {

		// Only reached from of(), so value is never null. equals and hashCode rely on that.
		value = raw;
	}

	/**
	 * Create script.
	 * This is only way to obtain instance.
	 *
	 * @return Script that contains the value, or null if value is null
	 */
	public static Script of(String value) {

		// A null value gives no wrapper, not a wrapper holding null.
		if (value == null) {
			return null;
		}
		return new Script(value);
	}

	@Override
	public String toString() {

		return value;
	}

	@Override
	public boolean equals(Object o) {

		if (this == o) {
			return true;
		}
		if (!(o instanceof Script)) {
			return false;
		}
		Script that = (Script)o;
		if (!value.equals(that.value)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {

		return value.hashCode();
	}
}
