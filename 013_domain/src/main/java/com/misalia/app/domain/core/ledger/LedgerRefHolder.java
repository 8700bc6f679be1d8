package com.misalia.app.domain.core.ledger;

import com.misalia.basis.store.entity.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * Key wrapper built from a UUID or read back from a stream.
 */
public final class LedgerRefHolder extends EditionKeyBytes
{
	public LedgerRefHolder(UUID value)
	{
		super(value);
	}

	public LedgerRefHolder(InputStream reader)
	{
		super(reader);
	}
}
