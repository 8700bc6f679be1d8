package com.misalia.app.domain.core.submission;

import com.misalia.basis.data.value.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * Typed generation key built from a UUID or read from a stream.
 */
public final class GenerationId extends EditionKeyBytes {

	public GenerationId(UUID key) {
		super(key);
	}

	public GenerationId(InputStream input) {
		super(input);
	}

}
