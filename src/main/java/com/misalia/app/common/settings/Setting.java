package com.misalia.app.common.settings;

import java.io.Serializable;

/**
 * Accessor of settings of application.
 */
public final class Setting implements Serializable {

	/** Setting value */
	private String value;

	private Setting(String raw) {

		// Only reached from of(), so value is never null. equals and hashCode rely on that.
		value = raw;
	}

	/**
	 * Wrap setting instance.
	 *
	 * @param value setting value
	 * @return Setting, or null if value is null
	 */
	public static Setting of(String value) {

		// A null value gives no wrapper, not a wrapper holding null.
		if (value == null) {
			return null;
		}
		return new Setting(value);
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
		if (!(o instanceof Setting)) {
			return false;
		}
		Setting that = (Setting)o;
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
