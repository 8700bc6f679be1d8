/*
 * A line table with no cells. get returns null, contains and hasKey return false, and isEmpty
 * returns true. Each visit or fill method does nothing, so a processor handed to it is never
 * called and a buffer passed in is left unchanged.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.intset.IntSetBuffer;

class EmptyLineTable extends AbstractLineTable
{
	@Override
	public LedgerValue get(
		final int ledgerKey, final int denseDimensionMemberId
	) {
		return null;
	}

	@Override
	boolean hasKey(
		final int ledgerKey
	) {
		return false;
	}

	@Override
	public boolean contains(
		final int ledgerKey, final int denseDimensionMemberId
	) {
		return false;
	}

	@Override
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	void visitKeys(
		final int position, final IntSetBuffer denseMemberIds, final LineProcessor processor
	) {
	}

	@Override
	void fillKeys( final IntSetBuffer ledgerKeys )
	{
	}

	@Override
	void visitDimension(
		final IntSetBuffer rows,
		final int column,
		final LineProcessor processor
	) {
	}

	@Override
	void visitInRange(
		final int keyStart,
		final IntSetBuffer rows,
		final LineProcessor operator
	) {
	}
}
