/*
 * Line table that stores at most one value per ledger key, always under dense member id 0, in an
 * int-keyed map. Reads of any other member return null or false, and writes of any other member
 * are rejected. The iteration policy decides, from stored and requested counts, whether a
 * dimension visit scans the stored slots or looks up each requested key.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * Implementation of the {@link ILineTable} interface which holds at most
 * one {@link LedgerValue} per ledger key, stored under the dense dimension
 * member id 0.
 */

public final class DenseLineTable
	extends AbstractLineTable
{

	public DenseLineTable()
	{
		this(new IntKeyedHashMap<>());
	}

	public DenseLineTable(
		final IntKeyedHashMap<LedgerValue> arrayMap)
	{
		// Defaults to the COUNT_DEPENDENT policy.
		this(IterationPolicy.COUNT_DEPENDENT, arrayMap);
	}

	public DenseLineTable(IterationPolicy policy)
	{
		this(policy, new IntKeyedHashMap<>());
	}

	public DenseLineTable(
		IterationPolicy                  policy,
		final IntKeyedHashMap<LedgerValue> map)
	{
		this.policy = policy;
		slots = map;
	}

	@Override
	public LedgerValue get(
		final int ledgerKey,
		final int denseMemberId)
	{
		// Only member 0 can exist here, so any other id is absent.
		if (denseMemberId != 0)
			return null;

		LedgerValue value =
			slots
				.get(ledgerKey);
		
		// Turns the null marker back into null. An absent key already yields null from the map.
		return unwrapNull(value);
	}

	@Override
	public boolean contains(
		final int ledgerKey,
		final int denseDimensionMemberId)
	{
		if (denseDimensionMemberId != 0)
			return false;
		
		return slots.containsKey(ledgerKey);
	}

	@Override
	boolean hasKey(
		final int ledgerKey)
	{
		return slots.containsKey(ledgerKey);
	}

	@Override
	public boolean isEmpty() {
		return slots.isEmpty();
	}

	@Override
	public LedgerValue transform(
		final int  ledgerKey,
		final int  denseDimensionMemberId,
		final LedgerValue value)
	{
		// Throws IllegalArgumentException before any write if the member id is not 0.
		checkDense(denseDimensionMemberId);

		// Storing the marker keeps the key present. For example, transform(7, 0, null) makes
		// get(7, 0) null while contains(7, 0) is true.
		LedgerValue existingValue =
			slots.put(ledgerKey, wrapNull(value));

		return unwrapNull(existingValue);
	}

	private void checkDense(
		int denseMemberId)
	{
		if (denseMemberId != 0)
			throw new IllegalArgumentException(
				"DenseDimensionMemberId is " + denseMemberId +
				" where it must be 0.");
	}

	@Override
	void visitKeys(
		final int        ledgerKey,
		final IntSetBuffer      denseDimensionMemberIds,
		final LineProcessor visitor)
	{
		if (slots.isEmpty()) return;
		// Member 0 already reported by a newer layer shadows this table's value.
		if (denseDimensionMemberIds.contains(0)) return;

		LedgerValue value0 =
			slots.get(ledgerKey);

		if (value0 == null)
			return;

		value0 = unwrapNull(value0);

		if (value0 != null)
			visitor.process(
				ledgerKey, 0, value0);
		
		// Marked even when the stored value is the null marker, so an explicit null also hides
		// older layers.
		denseDimensionMemberIds.add(0);
	}

	@Override
	void fillKeys(
		final IntSetBuffer ledgerKeyIds)
	{
		slots.collectKeys(ledgerKeyIds);
	}

	@Override
	void visitInRange(
		final int            ledgerKey,
		final IntSetBuffer denseDimensionMemberIds,
		final LineProcessor     visitor)
	{
		if (slots.isEmpty())
			return;

		// Member 0 was not requested, or a newer layer already resolved it.
		if (!denseDimensionMemberIds.contains(0))
			return;

		LedgerValue value =
			slots.get(ledgerKey);

		if (value == null)
			return;

		value = unwrapNull(value);

		if (value != null)
			visitor.process(
				ledgerKey, 0, value);

		// Removed after reporting so lower layers do not report member 0 for this key again.
		denseDimensionMemberIds.remove(0);
	}

	@Override
	void visitDimension(
		final IntSetBuffer             ledgerKeyIds,
		final int                              denseMemberId,
		final LineProcessor                    visitor)
	{
		if (slots.isEmpty())
			return;
		if (denseMemberId != 0)
			return;
		if (ledgerKeyIds.isEmpty())
			return;

		// The policy compares the stored slot count with the requested key count to pick the
		// cheaper walk.
		if (policy.scanStored(
				slots.size(),
				ledgerKeyIds.size()))
		{
			slots.forEach((ledgerKey, value) -> {
				if (value == null)
					return false;
				
				if (!ledgerKeyIds
						.contains(ledgerKey))
					return false;

				emitLine(
					ledgerKey,
					value, visitor,
					ledgerKeyIds);
				
				return false;
			});
		}
		else {
			ledgerKeyIds.forEach(ledgerKey -> {
				LedgerValue value =
					slots
						.get(ledgerKey);

				if (value == null) return;
	
				emitLine(
					ledgerKey,
					value, visitor,
					ledgerKeyIds);
			});
		}
	}
	
	private void emitLine(
		int                          ledgerKey,
		LedgerValue                     value,
		final LineProcessor          visitor,
		final IntSetBuffer ledgerKeyIds)
	{
		value = unwrapNull(value);
		
		if (value != null)
			visitor.process(
				ledgerKey,
				0, value);
		
		// Removing the key marks it resolved, so an older chained table skips it, including when
		// the stored value was null.
		ledgerKeyIds
			.remove(ledgerKey);
	}

	private final IterationPolicy policy;
	
	private final IntKeyedHashMap<LedgerValue> slots;
	
}
