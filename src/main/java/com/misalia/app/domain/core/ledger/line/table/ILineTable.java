package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.intset.IntSet;

import java.util.List;
import java.util.ListIterator;

/**
 * A table of lines keyed by ledger key and dense dimension member id.
 */

public interface ILineTable
	extends TableTransform
{

	/**
	 * Chains from the last element to the first, so the first non-null table ends on top; nulls
	 * are skipped and an empty or all-null list gives EMPTY.
	 */
	public static ILineTable chainAll(
		List<? extends ILineTable> theVector)
	{
		ILineTable result = null;

		ListIterator<? extends ILineTable> li =
			theVector.listIterator(theVector.size());
		
		while (li.hasPrevious()) {
			ILineTable tb = li.previous();

			if (tb == null)
				continue;

			result = tb.chainWith(result);
		}

		return (result == null) ? EMPTY : result;
	}

	/**
	 * A shared empty line table, returned by {@link #chainAll(List)}
	 * when there is no table to chain.
	 */
	
	public static final ILineTable EMPTY =
		new EmptyLineTable();

	LedgerValue get(int ledgerKey, int denseDimensionMemberId);

	default LedgerValue getByKey(Key key)
	{
		return get(key.ledgerKey(),
		           key.denseDimensionMemberId());
	}

	@Override
	default LedgerValue transform(
		int  dim,
		int  denseMemberValue,
		final LedgerValue value)
	{
		return TableTransform.super
			.transform(
				dim,
				denseMemberValue,
				value);
	}

	boolean contains(
		int ledgerKey,
		int denseDimensionMemberId);
	
	void forEachEntry(
		final LineProcessor visitor);

	void forEachInRange(
		final IntSet    begin,
		final IntSet    end,
		final LineProcessor visitor);
	
	boolean isEmpty();
	
	int size();

	/**
	 * Chain-links another <code>ILineTable</code>.  
	 * 
	 * @param pred the table to be plugged-into the new chain
	 */
	
	default ILineTable chainWith(
		final ILineTable pred)
	{
		// Empty tables drop out of the chain, so a ChainedLineTable is built only when both sides
		// hold entries.
		if (pred == null)
			return this;
		
		boolean thinAtTop    = isEmpty();
		boolean thinAtBottom = pred.isEmpty();
				
		if (thinAtTop && thinAtBottom)
			return this;
		
		if (thinAtTop)
			return pred;
		
		if (thinAtBottom)
			return this;

		return new ChainedLineTable(this, pred);
	}

	/**
	 * Simple composite key used to identify a fact within a collection
	 * of lines.
	 *
	 * @param ledgerKey the primary dimension identifier
	 * @param denseDimensionMemberId the secondary dense dimension identifier
	 */

	record Key(
		int ledgerKey,
		int denseDimensionMemberId)
	{

	}

}
