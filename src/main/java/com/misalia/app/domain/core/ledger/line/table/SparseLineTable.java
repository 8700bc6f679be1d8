/*
 * Line table that keeps, for each ledger key, a chunk holding a sorted layout of member ids and a
 * values array aligned with it. Lookups binary-search the layout. Adding a member builds a larger
 * layout, interns it through a LineIndexCache and remaps the values into a new array. Overwriting
 * an existing member changes the array in place. Traversals report only non-null values and update
 * the shared id buffer so chained tables skip resolved entries. The iteration policy picks between
 * scanning stored values and looking up requested ids.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * An implementation of {@link ILineTable} which maintains, for each
 * ledger key, its lines in two arrays; one associates each array index
 * with a dense dimension member id, the other associates each index
 * with a {@link LedgerValue} value.
 * <p>
 * The pair of arrays is referred to as a <em>chunk</em>. The sorted
 * member id arrays are shared between chunks through a
 * {@link LineIndexCache}.
 * </p>
 */

public final class SparseLineTable
	extends AbstractLineTable
{
	
	public SparseLineTable()
	{
		// Defaults to the COUNT_DEPENDENT policy.
		this(IterationPolicy.COUNT_DEPENDENT);
	}

	public SparseLineTable(IterationPolicy strategy)
	{
		policy = strategy;
	}

	@Override
	public LedgerValue get(
		int ledgerKey,
		int denseKey)
	{
		LineChunk chunk = chunks.get(ledgerKey);
		
		if (chunk == null)
			return null;

		int dimIndex =
			chunk.layout.indexOf(denseKey);
		
		// A negative index means the member is not in this key's layout.
		if (dimIndex < 0)
			return null;
		
		LedgerValue result =
			chunk.values[dimIndex];
		
		return unwrapNull(result);
	}

	@Override
	public boolean contains(
		final int ledgerKey,
		final int denseDimensionMemberId)
	{
		LineChunk chunk = chunks.get(ledgerKey);
		
		if (chunk == null)
			return false;

		int dimIndex =
			chunk.layout.indexOf(denseDimensionMemberId);
		
		if (dimIndex < 0)
			return false;

		return true;
	}

	@Override
	boolean hasKey(
		final int ledgerKey)
	{
		return chunks.containsKey(ledgerKey);
	}

	@Override
	public boolean isEmpty() {
		return chunks
			.isEmpty();
	}

	@Override
	public LedgerValue transform(
		int  dimensionIndex,
		int  denseMemberValue,
		final LedgerValue value)
	{
		// Null is stored as the marker so the member stays present. The previous value is
		// returned, or null if the member was new.
		return unwrapNull(
			put(dimensionIndex,
				denseMemberValue,
				wrapNull(value)));
	}

	@Override
	void visitKeys(
		final int        ledgerKey,
		final IntSetBuffer      denseMemberIds,
		final LineProcessor visitor)
	{
		if (chunks.isEmpty()) return;

		LineChunk chunk =
			chunks.get(ledgerKey);
		
		if (chunk == null)
			return;
		
		SortedIntSet layoutFacts = chunk.layout;
		
		int pos = 0;
		
		// pos is advanced in finally, so each continue still keeps it aligned with the layout
		// index.
		for (LedgerValue value : chunk.values) {
			try {
				if (value == null)
					continue;

				int denseKey =
					layoutFacts.valueAt(pos);
				
				// Already reported by a newer layer, so this entry is hidden.
				if (denseMemberIds.contains(denseKey))
					continue;
				
				value = unwrapNull(value);

				if (value != null)
					visitor.process(
						ledgerKey, denseKey,
						value);

				// Added even for the null marker, so an explicit null hides older layers.
				denseMemberIds.add(denseKey);
			}
			finally {
				pos++;
			}
		}
	}

	@Override
	void fillKeys(
		final IntSetBuffer ledgerKeys)
	{
		chunks.collectKeys(ledgerKeys);
	}

	@Override
	void visitInRange(
		final int            ledgerKey,
		final IntSetBuffer denseMemberIds,
		final LineProcessor     visitor)
	{
		if (denseMemberIds.isEmpty())
			return;

		if (chunks.isEmpty())
			return;

		LineChunk block =
			chunks.get(ledgerKey);
		
		if (block == null)
			return;

		SortedIntSet layoutFacts =
			block.layout;
		
		LedgerValue[] values =
			block.values;

		// The policy compares this chunk's length with the number of requested ids to pick the
		// cheaper walk.
		if (policy.scanStored(
				values.length,
				denseMemberIds.size()))
		{
			int pos = 0;
			
			for (LedgerValue value : values) {
				try {
					if (value == null) continue;

					int denseKey =
						layoutFacts.valueAt(pos);

					if (!denseMemberIds.contains(denseKey))
						continue;

					value = unwrapNull(value);

					if (value != null)
						visitor.process(
							ledgerKey,
							denseKey,
							value);

					// Removed once reported, so lower layers do not report it again and the
					// empty-buffer checks can stop early.
					denseMemberIds.remove(denseKey);
				}
				finally {
					pos++;
				}
			}
		}
		else {
			denseMemberIds.forEach(memberId -> {
				int pos =
					layoutFacts
						.indexOf(memberId);

				if (pos < 0) return;
				if (pos >= values.length) return;

				LedgerValue value =
					values[pos];
				
				if (value == null) return;

				value = unwrapNull(value);

				if (value != null)
					visitor.process(
						ledgerKey, memberId,
						value);

				denseMemberIds
					.remove(memberId);
			});
		}
	}

	@Override
	void visitDimension(
		final IntSetBuffer             ledgerKeyIds,
		final int                              denseMemberId,
		final LineProcessor                    visitor)
	{
		if (ledgerKeyIds.isEmpty())
			return;

		if (chunks.isEmpty())
			return;

		ledgerKeyIds
			.forEach(ledgerKey -> {
				LineChunk part =
					chunks.get(ledgerKey);

				if (part == null)
					return;

				SortedIntSet layoutFacts =
					part.layout;

				LedgerValue[] values =
					part.values;
				
				int pos =
					layoutFacts
						.indexOf(denseMemberId);
				
				// The member is absent for this key, so the key stays in the buffer for older
				// layers to resolve.
				if (pos < 0) return;
				
				LedgerValue value =
					values[pos];
				
				value = unwrapNull(value);

				if (value != null)
					visitor.process(
						ledgerKey, denseMemberId,
						value);

				ledgerKeyIds
					.remove(ledgerKey);
			});
	}

	private LedgerValue put(
		int                          ledgerKey,
		int                          denseKey,
		final LedgerValue                     newValue)
	{
		LineChunk chunk =
			chunks.get(ledgerKey);
		
		// First member for this key: a one-element layout, interned so identical singletons are
		// shared.
		if (chunk == null) {
			SortedIntSet newLayout =
				internKeys(
					SortedIntSet.EMPTY
						.withKey(denseKey));
				
			LedgerValue[] newValues =
				{ newValue };

			chunks.put(
				ledgerKey,
				new LineChunk(
					newLayout,
					newValues));
			
			return null;
		}
		
		SortedIntSet layout =
			chunk.layout;
		LedgerValue[] values = chunk.values;

		int pos = layout.indexOf(denseKey);
		
		// A new member for an existing key. For example, layout [2,5] with values [a,b] plus
		// member 3 gives layout [2,3,5]. remapValues yields [a,null,b], and slot 1 is then set to
		// the new value.
		if (pos < 0) {
			SortedIntSet newLayout = layout.withKey(denseKey);
			newLayout = internKeys(newLayout);
			
			// Always a new array here, because the grown layout cannot equal the old one.
			LedgerValue[] update = newLayout.remapValues(layout, values);
			pos = newLayout.indexOf(denseKey);
			update[pos] = newValue;
			
			chunk.layout = newLayout;
			chunk.values = update;
			
			return null;
		}
		
		// The member exists: overwrite in place and return the replaced value, which may be the
		// null marker.
		LedgerValue result = values[pos];
		values[pos] = newValue;
		return result;
	}

	private SortedIntSet internKeys(
		SortedIntSet layout)
	{
		return cache.intern(layout);
	}

	private final IterationPolicy policy;

	private final LineIndexCache cache = new LineIndexCache();

	private final IntKeyedHashMap<LineChunk> chunks = new IntKeyedHashMap<>();

}
