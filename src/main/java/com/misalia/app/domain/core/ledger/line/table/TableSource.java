/*
 * A provider that can also list its ledger keys and return the readable table for a key, which
 * callers check for null.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;

import java.util.Set;

interface TableSource extends TableProvider
{
	Set<LedgerKey> keys();
	ILineTable tableFor( LedgerKey path );
}
