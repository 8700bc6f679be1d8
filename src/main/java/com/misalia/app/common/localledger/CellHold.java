package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.util.collections.EntryVisitor;
import com.misalia.basis.util.collections.IntKeyedHashMap;

// Temporary hold of cells
final class CellHold {
	// Reference layout to get indices by point--------------
	private final DimensionTupleLayout source;

	// Token of the current hold.....................
	private Object token;

	// Details holders..........................
	private MemberIds holder;
	/**
	 * Exists only for a hold opened with saveDetails; otherwise it stays null.
	 */
	private IntKeyedHashMap<DerivedLedgerLine> cells;

	CellHold(DimensionTupleLayout source) {
		this.source = source;
	}

	// Storing target line at its dimension index
	void put(DerivedLedgerLine line) {
		ensureHeld();
		// Without saveDetails there is no store, so the line is dropped without notice.
		if (cells == null) return;
		int index = source.getDimensionValue(line
				.getMemberKey());
		cells.put(index, line);
	}

	DerivedLedgerLine get(int index) {
		ensureHeld();
		if (cells == null) return null;
		return cells.get(index);
	}

	boolean contains(MemberIds other) {
		if (isFree()) return false; // Hold not started
		return source.equalsExcept(this.holder, other);
	}

	boolean isFree() {
		return this.holder == null;
	}

	private void ensureHeld() {
		if (isFree())
			throw new IllegalStateException(
					"Yet not begun hold.");
	}

	public Object open(MemberIds holdingSource, boolean saveDetails) {
		// A second open while a hold is open returns null and changes nothing.
		if (this.token != null) return null;
		this.token = new Object();
		this.holder = holdingSource;
		if (saveDetails)
			this.cells = new IntKeyedHashMap<>();
		return token;
	}

	public void close(Object token) {
		// A token from another open is ignored, so only the caller holding the current token can
		// end the hold.
		if (this.token != token) return;
		this.holder = null;
		cells = null;
		this.token = null;
	}

	void visitAll(EntryVisitor<DerivedLedgerLine> visitor) {
		ensureHeld();
		// Needs a hold opened with saveDetails; otherwise cells is null.
		cells.forEach(visitor);
	}
}
