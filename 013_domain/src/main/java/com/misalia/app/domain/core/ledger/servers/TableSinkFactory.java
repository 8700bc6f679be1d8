package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.core.ledger.keytable.KeyTableProvider;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.TableDensity;
import com.misalia.app.domain.core.ledger.line.table.TableTransformProvider;

final class TableSinkFactory implements LedgerSinkFactory {

	private final KeyTableProvider indexer;
	private final TableTransformProvider lineTableFactory;
	private final int capacity;

	TableSinkFactory(KeyTableProvider indexer, TableTransformProvider lineTableFactory, int capacity) {
		super();
		this.indexer = indexer;
		this.lineTableFactory = lineTableFactory;
		this.capacity = capacity;
	}

	@Override
	public LedgerSink createSink(LedgerKey key) {
		LedgerKeyTable keyTable = this.indexer.keyTableFor(key);
		if (keyTable.getDenseDimensionIndex() < 0) {
			return new NonDenseLedgerBatch(keyTable, this.lineTableFactory.provide(key, TableDensity.NON_DENSE), this.capacity);
		}
		return new DenseLedgerBatch(keyTable, this.lineTableFactory.provide(key, TableDensity.DENSE), this.capacity);
	}

}
