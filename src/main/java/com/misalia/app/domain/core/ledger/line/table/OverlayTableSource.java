/*
 * Serves tables for an edition stacked on a parent source. New tables are made only in a local
 * map, while reads combine the local table with the parent's.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class OverlayTableSource implements TableSource
{
	private final TableSource parent;
	private final Map<LedgerKey, ILineTable> localTables;

	OverlayTableSource( TableSource parent ) {
		this.parent = parent;
		localTables = new HashMap<>();
	}

	@Override
	public Set<LedgerKey> keys() {
		// Builds a fresh union on each call, so a key present in both sources appears once.
		Set<LedgerKey> keys = new HashSet<>();
		keys.addAll( parent.keys() );
		keys.addAll( localTables.keySet() );
		return keys;
	}

	@Override
	public TableTransform provide( LedgerKey key, TableFactory factory ) {
		// Never touches the parent, so replayed writes stay in the local table, which is itself
		// returned as the transform.
		return localTables.computeIfAbsent( key, k -> factory.createTable() );
	}

	@Override
	public ILineTable tableFor( LedgerKey key ) {
		ILineTable parentTable = parent.tableFor( key );
		ILineTable localTable = localTables.get( key );

		if ( parentTable == null && localTable == null )
			return null;
		else if ( parentTable == null )
			return localTable;
		else if ( localTable == null )
			return parentTable;
		else
			return localTable.chainWith( parentTable );
	}
}
