/*
 * UUID value type for a ledger reference, built from a UUID or read from a stream.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class LedgerRefHolder extends UuidValue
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
