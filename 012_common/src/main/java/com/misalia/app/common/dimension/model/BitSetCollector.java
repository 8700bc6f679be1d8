package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.function.ValueStore;
import com.misalia.basis.util.ints.IntVisitor;

import java.util.BitSet;

/**
 * Records, for each visited member position, the index of the item currently being collected.
 */
class BitSetCollector implements IntVisitor {

	// *** Member variable ***

	final ValueStore<BitSet> bitSetsByIndex = new ValueStore<>();

	// *** Private members ***

	int currentIndex = 0;

	// *** Visitor ***

	@Override
	public void visit(int number) {
		// Bit sets are created lazily, the first time a position is seen.
		BitSet bitSet = bitSetsByIndex.get(number);
		if (bitSet == null) {
			bitSet = new BitSet();
			bitSetsByIndex.put(number, bitSet);
		}
		bitSet.set(currentIndex, true);
	}
}
