package com.misalia.app.domain.core.ledger;

import com.misalia.basis.model.key.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

// 由 UUID 或输入流构造的键。

public final class BlobLocator extends EditionKeyBytes
{
	/**
	 * Both constructors pass their argument straight to EditionKeyBytes without any checks here.
	 */
	public BlobLocator(UUID uuid)
	{
		super(uuid);
	}

	public BlobLocator(InputStream stream)
	{
		super(stream);
	}
}
