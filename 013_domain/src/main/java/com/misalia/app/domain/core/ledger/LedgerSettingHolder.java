package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItemTableId;
import com.misalia.basis.store.entity.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * Key wrapper that also serves as a LineItemTableId.
 */
public final class LedgerSettingHolder extends EditionKeyBytes implements LineItemTableId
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
