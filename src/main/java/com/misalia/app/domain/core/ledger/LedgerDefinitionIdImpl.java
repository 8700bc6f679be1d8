package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * 元帳定義ID
 */
public final class LedgerDefinitionIdImpl extends UuidValue implements LedgerDefinitionId,
        com.misalia.app.domain.ledger.model.Dimension {
	/**
	 * Built from a UUID or read back from a stream; both forms are handled by UuidValue.
	 */
	public LedgerDefinitionIdImpl(UUID value) {
		super(value);
	}

	public LedgerDefinitionIdImpl(InputStream is) {
		super(is);
	}
}
