package com.misalia.app.common.dimension;

import com.misalia.app.common.model.MemberTable;

/**
 * The members of a loaded dimension as a member file lists them, taken for an export (see
 * {@link MemberTable}).
 */
public final class DimensionSnapshot {

	private final MemberTable table;

	public DimensionSnapshot(MemberTable table) {
		this.table = table;
	}

	public MemberTable getTable() {
		return table;
	}
}
