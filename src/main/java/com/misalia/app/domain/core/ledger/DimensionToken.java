/*
 * UUID-valued token, built from a UUID or read from a stream, that serves as both an EditionRole
 * and an access Stage.
 */
package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.app.api.core.model.EditionRole;
import com.misalia.basis.label.UuidValue;

public final class DimensionToken extends UuidValue implements EditionRole, com.misalia.app.domain.model.access.Stage {

	public DimensionToken(UUID uuid){
		super(uuid);
	}

	public DimensionToken(InputStream bin){
		super(bin);
	}

};
