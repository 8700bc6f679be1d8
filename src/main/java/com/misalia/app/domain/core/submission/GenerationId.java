/*
 * A UUID-valued identifier, built either from a UUID or by reading an input stream.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class GenerationId extends UuidValue {

	public GenerationId(UUID key) {
		super(key);
	}

	public GenerationId(InputStream input) {
		super(input);
	}

}
