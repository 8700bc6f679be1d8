/*
 * A UUID-valued identifier that also serves as an ExecutionRulesId. It is built either from a UUID
 * or by reading an input stream.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class EditionId extends UuidValue implements ExecutionRulesId {

	public EditionId(UUID key) {
		super(key);
	}

	public EditionId(InputStream input) {
		super(input);
	}

}
