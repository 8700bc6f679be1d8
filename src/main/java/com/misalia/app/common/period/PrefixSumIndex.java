/*
 * Read-only PeriodIndexed over a boundaries array and a matching flags array, both used as given.
 * count is the last boundary; for example, boundaries {2, 5, 9} give count 9, startOf(1) 5 and
 * endOf(1) 3.
 */
package com.misalia.app.common.period;

final class PrefixSumIndex implements PeriodIndexed {

	@Override
	public int startOf(int offset) {
		return boundaries[offset];
	}

	@Override
	public int endOf(int offset) {
		return offset == 0 ? 0 : boundaries[offset-1] + 1;
	}

	@Override
	public boolean contains(int offset) {
		return flags[offset];
	}

	@Override
	public int count() {
		return total;
	}

	private final boolean[] flags;
	private final int lastIndex;
	private final int[] boundaries;
	private final int total;

	PrefixSumIndex(int[] boundaries, boolean[] flags) {
		super();
		this.boundaries = boundaries;
		this.flags = flags;
		this.lastIndex = boundaries.length - 1;
		this.total = boundaries[lastIndex];
	}

}
