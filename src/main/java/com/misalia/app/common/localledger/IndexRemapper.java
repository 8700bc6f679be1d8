package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

/**
 * Schema of a ledger with a base label: keys are moved to the base ledger, and position i of
 * each per-dimension array moves to positions[i], the place of its base dimension among count
 * unique ones. Entries that meet at one position are joined. isEnabled reports true.
 */
final class IndexRemapper implements LedgerSchema, IndexMapper {

	private final Label baseLabel;
	private final int count;
	private final int[] positions;

	IndexRemapper(Label baseLabel, int count, int[] positions) {
		this.baseLabel = baseLabel;
		this.count = count;
		this.positions = positions;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public LedgerKey mapTag(LedgerKey tag) {
		return new LedgerKey(baseLabel, tag.getScenario(), tag.getFiscalYear());
	}

	@Override
	public IndexMapper getMapper() {
		return this;
	}

	@Override
	public int[] mapIndices(int[] indices) {
		int[] result = new int[count];
		for (int i = 0; i < positions.length; i++) {
			result[positions[i]] = indices[i];
		}
		return result;
	}

	@Override
	public Dimension2[] mapDimensions(Dimension2[] dimensions) {
		Dimension2[] result = new Dimension2[count];
		for (int i = 0; i < positions.length; i++) {
			result[positions[i]] = dimensions[i];
		}
		return result;
	}

	@Override
	public IntSet[] mapEntries(IntSet[] entries) {
		IntSetBuffer[] joined = new IntSetBuffer[count];
		for (int i = 0; i < positions.length; i++) {
			int p = positions[i];
			if (joined[p] == null) {
				joined[p] = new IntSetBuffer(entries[i]);
			} else {
				joined[p].unionWith(entries[i]);
			}
		}
		IntSet[] result = new IntSet[count];
		System.arraycopy(joined, 0, result, 0, count);
		return result;
	}
}
