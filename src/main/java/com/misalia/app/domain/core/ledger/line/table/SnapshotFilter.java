/*
 * Lets a replay write into a target table only at cells present in a filter table. Every other
 * cell is dropped and null is returned.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;

/**
 * 別のテーブルを通して可視性を制御する。
 * 更新されたことの確認や初めの値の確認をする。
 */
class SnapshotFilter implements TableTransform
{
	private final ILineTable target;

	private final ILineTable filter;

	final SnapshotProvider owner;

	SnapshotFilter(
		final SnapshotProvider owner,
		final ILineTable target,
		final ILineTable filter
	) {
		this.owner = owner;
		this.target = target;
		this.filter = filter;
	}

	@Override
	public LedgerValue transform(
		final int ledgerKey, final int denseDimensionMemberId, final LedgerValue value
	) {
		// A null filter, as SnapshotProvider gives for keys without a change pair, drops every
		// cell.
		if ( filter == null ) return null;
		return filter.contains( ledgerKey, denseDimensionMemberId ) ?
			target.transform( ledgerKey, denseDimensionMemberId, value ) : null;
	}
}
