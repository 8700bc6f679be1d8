package com.misalia.app.common.period;

/**
 * The range index in which every leaf position is a range of its own, as a
 * {@link PrefixSumIndex} over one child per leaf would give it.
 */
final class FixedPeriodIndex implements PeriodIndexed {

	private final int size;

	FixedPeriodIndex(int size) {
		this.size = size;
	}

	@Override
	public int startOf(int rangeIndex) {
		return rangeIndex;
	}

	@Override
	public int endOf(int rangeIndex) {
		return rangeIndex;
	}

	@Override
	public int count() {
		return size;
	}

	@Override
	public boolean contains(int index) {
		return index >= size;
	}
}
