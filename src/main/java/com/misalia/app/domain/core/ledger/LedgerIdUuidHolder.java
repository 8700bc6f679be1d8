/*
 * UUID value type for a ledger id, built from a UUID or read from a stream.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class LedgerIdUuidHolder extends UuidValue
{
	public LedgerIdUuidHolder(UUID value)
	{
		super(value);
	}

	public LedgerIdUuidHolder(InputStream reader)
	{
		super(reader);
	}
}
