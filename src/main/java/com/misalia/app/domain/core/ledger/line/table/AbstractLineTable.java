/*
 * Base class for line tables that writes traversal, size and printing once, over abstract hooks.
 * fillKeys collects ledger keys, visitKeys reports the lines of one key, and visitInRange and
 * visitDimension report only the requested members. Each hook receives an IntSetBuffer that it
 * updates as it reports entries, so a table stacked above another can stop the lower one from
 * reporting them again. Explicit nulls are stored as NullLine.INSTANCE, so an entry holding null
 * is told apart from an entry that is absent.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.domain.core.ledger.line.NullLine;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

abstract class AbstractLineTable
	implements ILineTable
{

	@Override
	public void forEachEntry(
		final LineProcessor visitor)
	{
		IntSetBuffer keys = new IntSetBuffer();
		
		fillKeys(keys);
		
		// Each ledger key gets a new buffer of member ids already reported for it, shared by every
		// layer that visits that key.
		keys
			.forEach(ledgerKey -> visitKeys(
					ledgerKey,
					new IntSetBuffer(),
					visitor));
	}

	abstract void visitKeys(
		int                          ledgerKey,
		final IntSetBuffer denseMemberIds,
		final LineProcessor                 visitor);

	abstract void fillKeys(
		IntSetBuffer ledgerKeys);

	@Override
	public final void forEachInRange(
		final IntSet         lower,
		final IntSet         upper,
		final LineProcessor      visitor)
	{
		// In this method, lower is walked as ledger keys and upper as dense member ids.
		final int denseDimMembers =
			upper
				.size();

		if (denseDimMembers == 0) return;

		// With one member id, every listed ledger key is resolved in a single visitDimension call.
		// Otherwise each ledger key the table holds gets its own buffer of wanted members, and the
		// visits shrink that buffer as they report.
		if (denseDimMembers == 1) {
			IntSetBuffer keys =
				new IntSetBuffer(lower);

			visitDimension(
				keys, upper.first(), visitor);
		}
		else {
			lower.forEach(entry -> {
				if (!hasKey(entry)) return;

				IntSetBuffer span =
					new IntSetBuffer(upper);

				visitInRange(
					entry, span, visitor);
			});
		}
	}

	abstract void visitInRange(
		final int                     ledgerKey,
		final IntSetBuffer denseMemberIds,
		final LineProcessor              visitor);

	abstract void visitDimension(
		final IntSetBuffer ledgerKeyIds,
		final int                              denseMemberId,
		final LineProcessor                    visitor);

	abstract boolean hasKey(
		int ledgerKey);

	@Override
	public abstract boolean isEmpty();

	@Override
	public final int size() {
		LineCounter lc =
			new LineCounter(this);

		// Counts by traversing every visible entry, so each call costs a full pass.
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
			// A length above 1 means an entry already follows the bracket, giving for example
			// [(3,0) -> a, (3,2) -> b].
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

	final LedgerValue wrapNull(
		LedgerValue line)
	{
		// Stored as the marker so a map lookup still finds the key and contains reports true.
		if (line == null)
			return (LedgerValue) NullLine.INSTANCE;
		
		return line;
	}

	final LedgerValue unwrapNull(
		LedgerValue line)
	{
		if (line == NullLine.INSTANCE)
			return null;
		
		return line;
	}

	
}
