/*
 * Hands a replay the transform that receives the lines for one ledger key, along with a factory
 * for making tables.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;

public interface TableProvider
{
	TableTransform provide( LedgerKey key, TableFactory tableFactory );
}
