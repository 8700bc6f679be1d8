package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.basis.data.type.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * 元帳定義ID
 */
public final class LedgerDefinitionIdImpl extends EditionKeyBytes implements LedgerDefinitionId {
	/**
	 * Built from a UUID or read back from a stream; both forms are handled by EditionKeyBytes.
	 */
	public LedgerDefinitionIdImpl(UUID value) {
		super(value);
	}

	public LedgerDefinitionIdImpl(InputStream is) {
		super(is);
	}
}
