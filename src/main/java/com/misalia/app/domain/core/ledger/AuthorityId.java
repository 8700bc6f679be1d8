/*
 * Wraps a UUID as an authority identifier, built either from a UUID or by reading it from an input
 * stream.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class AuthorityId extends UuidValue {

	public AuthorityId(UUID key) {
		super(key);
	}
	
	public AuthorityId(InputStream is) {
		super(is);
	}
}
