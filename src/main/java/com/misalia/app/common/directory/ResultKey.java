package com.misalia.app.common.directory;

import java.io.Serializable;

/**
 * What a client's directory entry was mapped to: the key of the application's participant, or no
 * key when the application has none under the entry.
 */
public final class ResultKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String key;

	private ResultKey(final String key) {
		this.key = key;
	}

	public static ResultKey of(final String key) {
		return new ResultKey(key);
	}

	public String getKey() {
		return key;
	}

	/** True when the entry was mapped to a participant. */
	public boolean isFound() {
		return key != null;
	}

	@Override
	public String toString() {
		return String.valueOf(key);
	}
}
