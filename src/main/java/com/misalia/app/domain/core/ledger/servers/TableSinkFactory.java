/*
 * Creates one batching sink per ledger and picks its kind from the ledger's key table. A negative
 * dense dimension index selects a non-dense batch over a NON_DENSE line table; any other value
 * selects a dense batch over a DENSE one. Every sink gets the same capacity, and each call builds
 * a new sink.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.TableDensity;
import com.misalia.app.domain.core.ledger.line.table.TableProvider;

final class TableSinkFactory implements LedgerSinkFactory {

	private final LedgerKeyTableCache indexer;
	private final TableProvider lineTableFactory;
	private final int capacity;

	TableSinkFactory(LedgerKeyTableCache indexer, TableProvider lineTableFactory, int capacity) {
		super();
		this.indexer = indexer;
		this.lineTableFactory = lineTableFactory;
		this.capacity = capacity;
	}

	@Override
	public LedgerSink createSink(LedgerKey key) {
		LedgerKeyTable keyTable = this.indexer.getTable(key);
		if (keyTable.getDenseDimensionIndex() < 0) {
			return new NonDenseLedgerBatch(keyTable, this.lineTableFactory.provide(key, TableDensity.NON_DENSE), this.capacity);
		}
		return new DenseLedgerBatch(keyTable, this.lineTableFactory.provide(key, TableDensity.DENSE), this.capacity);
	}

}
