/*
 * Inverts visited positions into a map from each position to a BitSet of item indices. The caller
 * sets currentIndex before visiting an item's positions, because each visit marks that index.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.intset.IntVisitor;

import java.util.BitSet;

class BitSetCollector implements IntVisitor {

	// *** Member variable ***

	final IntKeyedHashMap<BitSet> bitSetsByIndex = new IntKeyedHashMap<>();

	// *** Private members ***

	int currentIndex = 0;

	// *** Visitor ***

	@Override
	public void visit(int number) {
		BitSet bitSet = bitSetsByIndex.get(number);
		if (bitSet == null) {
			bitSet = new BitSet();
			bitSetsByIndex.put(number, bitSet);
		}
		bitSet.set(currentIndex, true);
	}
}
