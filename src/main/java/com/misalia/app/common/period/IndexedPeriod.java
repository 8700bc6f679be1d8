package com.misalia.app.common.period;

import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A relative period with its id in the structure and the position of its last leaf among the
 * leaves (its depth).
 */
final class IndexedPeriod implements Labeled {

	final int index;
	private final LabelEntry period;
	private final int depth;

	IndexedPeriod(int index, LabelEntry period, int depth) {
		this.index = index;
		this.period = period;
		this.depth = depth;
	}

	@Override
	public Label label() {
		return period.label();
	}

	LabelEntry getPeriod() {
		return period;
	}

	int getDepth() {
		return depth;
	}
}
