/*
 * Batches keys for a ledger with no dense dimension: keys are copied whole, and every row reaches
 * the line table with a dense value of 0.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.TableTransform;

final class NonDenseLedgerBatch extends LedgerBatch {

	NonDenseLedgerBatch(LedgerKeyTable keyTable, TableTransform lineTable, int capacity) {
		super(keyTable, lineTable, capacity);
	}

	@Override
	protected void copyKey(int[] keys, int[] buffer) {
		// Each slot buffer must be at least keys.length long.
		System.arraycopy(keys, 0, buffer, 0, keys.length);
	}

	@Override
	protected void captureMeta(int position, int[] keys) {
		// Non-dense keys carry no extra value.
	}

	@Override
	public void assign(int index, int id) {
		this.lineTable.transform(id, 0, this.rows[index]);
	}

}
