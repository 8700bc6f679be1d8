/*
 * Dimension identifier holding a UUID, built from a UUID or read from a stream, and usable
 * wherever an OwnerDimensionId is expected.
 */
package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.label.UuidValue;

public final class DimensionId extends UuidValue implements OwnerDimensionId, com.misalia.app.persistence.store.model.RepositoryContext {

	public DimensionId(UUID uuid){

		super(uuid);

	}

	public DimensionId(InputStream bin){

		super(bin);

	}

};
