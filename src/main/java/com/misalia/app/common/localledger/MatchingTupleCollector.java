package com.misalia.app.common.localledger;

import com.misalia.basis.util.functional.ValueSource;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;
import com.misalia.basis.util.intset.IntVisitor;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * 特定の値と一致する要素を{@link IntSet}に記録 を行うクラス。
 * スレッドセーフではありません。
 */
public final class MatchingTupleCollector {
	public static final MatchingTupleCollectorFactory FACTORY = new MatchingTupleCollectorFactory();
	private final ValueSource ledger;

	/**
	 * Indexes recorded by clearEntry; only these are compared in collectMatching.
	 */
	private final IntSetBuffer indexSet = new IntSetBuffer();

	MatchingTupleCollector(final ValueSource ledger) {
		this.ledger = ledger;

	}

	void clearEntry(int index, Object value) {
		indexSet.add(index);
	}

	/**
	 * Visits each recorded index whose value in sources differs from the value in the ledger given
	 * at construction (the values as loaded), so a commit writes the changed rows; other indexes
	 * are skipped.
	 */
	void collectMatching(final ValueSource sources, final IntVisitor visitor) {

		indexSet.forEach(new IntVisitor() {
			@Override
			public void visit(int i) {
				if (!ArrayUtil.isEqual(sources.valueAt(i), ledger.valueAt(i))) {
					visitor.visit(i);
				}
			}
		});
	}
}
