package com.misalia.app.domain.core.ledger;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

// 由 UUID 或输入流构造的键。

public final class BlobLocator extends UuidValue
{
	/**
	 * Both constructors pass their argument straight to UuidValue without any checks here.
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
