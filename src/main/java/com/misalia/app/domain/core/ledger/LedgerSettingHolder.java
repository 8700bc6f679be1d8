/*
 * Both constructors only delegate to UuidValue, so equality, serialization and the stream format
 * come from that base class.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItemTableId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Key wrapper that also serves as a LineItemTableId.
 */
public final class LedgerSettingHolder extends UuidValue implements LineItemTableId
{
	public LedgerSettingHolder(UUID value)
	{
		super(value);
	}

	public LedgerSettingHolder(InputStream reader)
	{
		super(reader);
	}
}
