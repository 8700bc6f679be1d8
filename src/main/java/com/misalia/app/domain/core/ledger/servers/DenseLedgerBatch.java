/*
 * Batches keys for a ledger with a dense dimension. Each key is stored without that dimension's
 * entry, and the entry is kept per slot so assign can hand it to the line table together with the
 * row.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.TableTransform;

final class DenseLedgerBatch extends LedgerBatch {

	private final int denseWidth;
	private final int[] denseValues;

	DenseLedgerBatch(LedgerKeyTable keyTable, TableTransform lineTable, int capacity) {
		super(keyTable, lineTable, capacity);
		this.denseWidth = keyTable.getDenseDimensionIndex();
		this.denseValues = new int[capacity];
	}

	@Override
	protected void copyKey(int[] keys, int[] buffer) {
		// Copies the key without the dense dimension's entry.
		System.arraycopy(keys, 1, buffer, 0, buffer.length);
		// Example: keys [a,b,c,d], denseWidth 1 and a buffer of 3 give [b,c,d] after the first
		// copy, then [a,c,d].
		System.arraycopy(keys, 0, buffer, 0, this.denseWidth);
	}

	@Override
	protected void captureMeta(int position, int[] keys) {
		this.denseValues[position] = keys[this.denseWidth];
	}

	@Override
	public void assign(int index, int id) {
		this.lineTable.transform(id, this.denseValues[index], this.rows[index]);
	}

}
