/*
 * Per-cell hook used during a replay. The default discards the value and returns null;
 * SnapshotFilter and the tables override it.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

public interface TableTransform
{
	int DEFAULT_CODE = 0;

	default LedgerValue transform( int i, int j, LedgerValue value )
	{
		return null;
	}
}
