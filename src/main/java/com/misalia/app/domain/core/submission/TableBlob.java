/*
 * UUID-valued identifier type, built either from a UUID or read from an input stream through
 * UuidValue.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class TableBlob extends UuidValue {

	public TableBlob(UUID id) {
		super(id);
	}

	public TableBlob(InputStream is) {
		super(is);
	}
}
