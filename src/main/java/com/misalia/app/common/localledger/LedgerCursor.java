/*
 * Writes cells into a LocalLedger through its reader. registerTag must be called first: it rejects
 * read-only ledgers and keys without a registered tag, then selects the existing lines for that
 * key.
 */
package com.misalia.app.common.localledger;

class LedgerCursor implements LedgerCellSink {
	
	LedgerKey key;
	LedgerMap lines;
	final LedgerReader owner;
	
	LedgerCursor(final LedgerReader owner) {
		this.owner = owner;
	}
	
	@Override
	public void registerTag(final LedgerKey lineKey) {
		if (this.owner.holder.readOnly) throw new IllegalStateException("Data source is protected!");
		if (!this.owner.holder.tagsByKey.containsKey(lineKey)) throw new IllegalArgumentException(lineKey+" not exist in data source!");
		this.key = lineKey;
		this.lines = this.owner.holder.linesByKey.get(lineKey);
	}
	
	@Override
	public void visitCell(final int[] memberIds, final LedgerValue value) {
		// When the key had no lines, the map is created on the first cell, with its width taken
		// from that cell's id count.
		if (this.lines == null) {
			this.lines = new LedgerMap(memberIds.length);
			this.owner.holder.linesByKey.put(this.key, this.lines);
		}
		this.lines.putAt(memberIds, value);
	}
	
}
