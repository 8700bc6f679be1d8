package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerLine;
import com.misalia.app.common.localledger.NullLine;
import com.misalia.basis.util.ints.Coordinates;
import com.misalia.basis.util.intset.IntSet;

abstract class AbstractLineTable
	implements ILineTable
{

	@Override
	public void forEachEntry(
		final LineProcessor visitor)
	{
		// Each ledger key gets a fresh member id set, so ids visited under one key do not hide
		// another key's lines.
		IntSet keys = new IntSet();
		
		fillKeys(keys);
		
		keys
			.forEach(ledgerKey -> visitKeys(
					ledgerKey,
					new IntSet(),
					visitor));
	}

	abstract void visitKeys(
		int                          ledgerKey,
		final IntSet denseMemberIds,
		final LineProcessor                 visitor);

	abstract void fillKeys(
		IntSet ledgerKeys);

	@Override
	public final void forEachInRange(
		final Coordinates         lower,
		final Coordinates         upper,
		final LineProcessor      visitor)
	{
		final int denseDimMembers =
			upper
				.size();

		// The size of upper picks the walk: zero visits nothing, one walks that member across the
		// keys in lower, otherwise each present key is walked over upper.
		if (denseDimMembers == 0) return;

		if (denseDimMembers == 1) {
			IntSet keys =
				new IntSet(lower);

			visitDimension(
				keys, upper.first(), visitor);
		}
		else {
			lower.forEach(entry -> {
				if (!hasKey(entry)) return;

				// Copied per key because visits remove matched ids from the set.
				IntSet span =
					new IntSet(upper);

				visitInRange(
					entry, span, visitor);
			});
		}
	}

	abstract void visitInRange(
		final int                     ledgerKey,
		final IntSet denseMemberIds,
		final LineProcessor              visitor);

	abstract void visitDimension(
		final IntSet ledgerKeyIds,
		final int                              denseMemberId,
		final LineProcessor                    visitor);

	abstract boolean hasKey(
		int ledgerKey);

	@Override
	public abstract boolean isEmpty();

	@Override
	public final int size() {
		// Counted by a full traversal on every call; placeholders are not counted.
		LineCounter lc =
			new LineCounter(this);

		forEachEntry(lc);
		return lc.processed;
	}

	@Override
	public final String toString()
	{
		final StringBuilder sb =
			new StringBuilder();

		sb.append('[');

		forEachEntry((key, val, value) -> {
			if (sb.length() > 1)
				sb.append(", ");

			sb.append("(")
				.append(key).append(',')
				.append(val)
				.append(") -> ")
				.append(value);
		});

		sb.append(']');
		return sb.toString();
	}

	final LedgerLine wrapNull(
		LedgerLine line)
	{
		// The placeholder lets a key record a null line while still showing as present.
		if (line == null)
			return (LedgerLine) NullLine.INSTANCE;
		
		return line;
	}

	final LedgerLine unwrapNull(
		LedgerLine line)
	{
		if (line == NullLine.INSTANCE)
			return null;
		
		return line;
	}

	
}
