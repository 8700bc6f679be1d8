/*
 * Buffers incoming keys and values in fixed slots and hands the keys to the ledger key table in
 * groups of up to capacity. Subclasses decide how a key is copied into its slot and what extra
 * per-slot data is kept. The batch passes itself to assignKeys as the KeyAssigner, and assign
 * receives a slot index with an id. The caller must call flush2 after the last add, or the final
 * partial group is never handed to the key table.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.assign.KeyAssigner;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.TableTransform;

abstract class LedgerBatch implements KeyAssigner, LedgerSink {

	private final LedgerKeyTable keyTable;
	protected final TableTransform lineTable;
	protected final LedgerValue[] rows;
	private final int keyWidth;
	private final int capacity;
	private final int[][] keyBuffers;
	private int pending = 0;

	LedgerBatch(LedgerKeyTable keyTable, TableTransform lineTable, int capacity) {
		super();
		this.keyTable = keyTable;
		this.keyWidth = keyTable.getNextKeyIndex();
		this.lineTable = lineTable;
		this.capacity = capacity;
		this.keyBuffers = new int[capacity][];
		this.rows = new LedgerValue[capacity];
	}

	@Override
	public final int size() {
		return this.keyTable.getKeyCount();
	}

	@Override
	public final void add(int keys[], LedgerValue value) {
		// A full batch is flushed first, so slot 0 is overwritten only after assignKeys has run.
		if (this.pending == this.capacity) {
			this.flushPending();
		}
		int[] buffer = this.keyBuffers[this.pending];
		if (buffer == null) {
			buffer = new int[this.keyWidth];
			this.keyBuffers[this.pending] = buffer;
		}
		this.copyKey(keys, buffer);
		this.captureMeta(this.pending, keys);
		this.rows[this.pending] = value;
		this.pending++;
	}

	protected abstract void copyKey(int keys[], int buffer[]);

	protected abstract void captureMeta(int position, int keys[]);

	private void flushPending() {
		if (this.pending == 0) {
			return;
		}
		// A null entry marks the end of a partially filled batch.
		if (this.pending < this.keyBuffers.length) {
			// This drops the slot's buffer, which is why add re-creates buffers that are null.
			this.keyBuffers[this.pending] = null;
		}
		this.keyTable.assignKeys(this.keyBuffers, this);
		this.pending = 0;
	}

	@Override
	public abstract void assign(int index, int id);

	@Override
	public final void flush2() {
		this.flushPending();
	}

}
