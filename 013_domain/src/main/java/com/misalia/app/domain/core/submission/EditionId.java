package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Typed edition key built from a UUID or read from a stream.
 */
public final class EditionId extends UuidValue {

	public EditionId(UUID key) {
		super(key);
	}

	public EditionId(InputStream input) {
		super(input);
	}

}
