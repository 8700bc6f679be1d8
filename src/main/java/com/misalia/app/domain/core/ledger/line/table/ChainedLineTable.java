/*
 * Stacks two line tables so that the newer one shadows the older one. Reads ask the newer table
 * first and fall through to the older one. Writes go only to the newer table. During traversals
 * the newer layer marks or removes the ids it handled in the shared buffer, so the older layer
 * skips them.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.intset.IntSetBuffer;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * Encapsulates (in a stack-like fashion) one index table atop
 * another. Updates will be performed on the topmost table, and
 * look-ups will be performed down through the chain until a row is found
 * or the chain is exhausted.
 */

final class ChainedLineTable
	extends AbstractLineTable
{

	/**
	 * Creates a new <code>ChainedLineTable</code>.
	 *
	 * @param myMap the "top" index provider
	 * @param prev the "bottom" index provider
	 */

	public ChainedLineTable(
		final ILineTable myMap,
		final ILineTable prev)
	{
		ArrayUtil
			.checkNotNull(prev, ChainedLineTable.class,
				"ChainedLineTable", "myMap");

		ArrayUtil
			.checkNotNull(prev, ChainedLineTable.class,
				"ChainedLineTable", "prev");

		older =
			(AbstractLineTable) prev;

		newer =
			(AbstractLineTable) myMap;
	}

	@Override
	public LedgerValue transform(
		final int  dim,
		final int  denseMemberValue,
		final LedgerValue value)
	{
		// The value currently visible through both layers. For example, if only older holds 4 at
		// (3,0), previous is 4.
		final LedgerValue previous =
			get(dim, denseMemberValue);

		// Skipping equal values keeps the newer table from copying entries that older already
		// supplies.
		if (ArrayUtil.differs(previous, value))
			newer.transform(dim, denseMemberValue, value);
	
		return previous;
	}

	@Override
	public LedgerValue get(
		final int outerKey,
		final int innerKey)
	{
		// A null marker stored in newer still counts as contained, so an explicit null in newer
		// hides any value in older.
		if (newer.contains(outerKey, innerKey))
			return
				newer.get(outerKey, innerKey);
		else
			return
				older.get(outerKey, innerKey);
	}

	@Override
	public boolean contains(
		final int outerKey,
		final int innerKey)
	{
		return
			newer.contains(outerKey, innerKey)
				|| older.contains(outerKey, innerKey);
	}

	@Override
	boolean hasKey(
		final int ledgerKey)
	{
		return
			newer.hasKey(ledgerKey)
				|| older.hasKey(ledgerKey);
	}

	@Override
	public boolean isEmpty() {
		return newer.isEmpty()
			&& older.isEmpty();
	}

	@Override
	void visitKeys(
		final int        ledgerKey,
		final IntSetBuffer      denseMemberIds,
		final LineProcessor visitor)
	{
		// Order matters: newer adds the member ids it reported, so older skips them.
		newer.visitKeys(
			ledgerKey, denseMemberIds,
			visitor);

		older.visitKeys(
			ledgerKey, denseMemberIds,
			visitor);
	}

	@Override
	void fillKeys(
		final IntSetBuffer ledgerKeys)
	{
		newer.fillKeys(ledgerKeys);
		older.fillKeys(ledgerKeys);
	}

	@Override
	void visitInRange(
		final int            ledgerKey,
		final IntSetBuffer denseMemberIds,
		final LineProcessor     visitor)
	{
		// An empty buffer means every requested member is already resolved, so the lower layers
		// need not be asked.
		if (denseMemberIds.isEmpty()) return;
		newer.visitInRange(
			ledgerKey, denseMemberIds,
			visitor);

		// Newer removed what it found; if nothing remains, older has nothing left to report.
		if (denseMemberIds.isEmpty())
			return;
		
		older.visitInRange(
			ledgerKey, denseMemberIds,
			visitor);
	}

	@Override
	void visitDimension(
		final IntSetBuffer             ledgerKeyIds,
		final int                              denseMemberId,
		final LineProcessor                    visitor)
	{
		if (ledgerKeyIds.isEmpty())
			return;

		newer.visitDimension(
			ledgerKeyIds,
			denseMemberId,
			visitor);

		if (ledgerKeyIds.isEmpty())
			return;

		older.visitDimension(
			ledgerKeyIds,
			denseMemberId,
			visitor);
	}

	private final AbstractLineTable newer;
	
	private final AbstractLineTable older;

}
