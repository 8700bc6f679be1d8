/*
 * Indexes an array of items by the member positions their converted sets contain, so bitsFor can
 * tell which item indices cover a position. Sets whose size2 does not exceed the threshold are
 * spread through BitSetCollector into a per-position map. Larger sets are kept as groups, with
 * duplicates found by equals, each carrying a BitSet of the item indices that produced it. bitsFor
 * merges both sources.
 */
package com.misalia.app.common.dimension.model;

import com.misalia.basis.util.collections.IntKeyedHashMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class LabelGroupIndex {

	public static <T> LabelGroupIndex groupBy(
		T[] items, Converter<T> converter
	) {
		return groupBy(items, converter, DEFAULT_THRESHOLD);
	}

	public static <T> LabelGroupIndex groupBy(
		T[] items, Converter<T> converter, int threshold
	) {
		List<BitSet> bitSetList = new ArrayList<>();
		List<MemberSet> memberSets = new ArrayList<>();
		int index = 0;
		BitSetCollector collector = new BitSetCollector();
		collector.currentIndex = index;
		for(T item: items) {
			MemberSet newMemberSet = converter.convert(item);
			// With the default threshold of 1, a set whose size2 is 0 or 1 goes into the
			// per-position map, and anything larger becomes or joins a group.
			if (newMemberSet.size2() > threshold) {
				int i = 0;
				for(MemberSet group: memberSets) {
					if (newMemberSet.equals(group)) {
						bitSetList.get(i).set(index);
						break;
					}
					i++;
				}
				// i reaches memberSets.size() only when no equal group was found, since the break
				// leaves i at the match.
				if (i >= memberSets.size()) {
					memberSets.add(newMemberSet);
					final BitSet bitSet = new BitSet();
					bitSet.set(index);
					bitSetList.add(bitSet);
				}
			}
			else {
				newMemberSet.getOrder().forEach(collector);
			}
			index++;
			// The collector must carry the next item's index before that item's positions are
			// visited.
			collector.currentIndex = index;
		}
		return new LabelGroupIndex(collector.bitSetsByIndex, bitSetList.toArray(new BitSet[0]), memberSets.toArray(new MemberSet[0]));
	}

	// *** constructors ***

	private LabelGroupIndex(IntKeyedHashMap<BitSet> bitSets, BitSet[] bitSetCache, MemberSet[] memberSets) {
		this.indexMap = bitSets;
		this.bitSets = bitSetCache;
		this.groups = memberSets;
	}

	// *** public members ***

	/**
	 * Returns the indices of the items whose member sets contain {@code member}, or null if there are none.
	 */
	public BitSet bitsFor(Member member) {
		return bitsFor(member.position());
	}
	/**
	 * Example: if item 0 yields a small set holding position 5 and item 2 yields a group
	 * containing 5, the result holds bits 0 and 2. When a group matches, a new BitSet is built, so
	 * stored bits are untouched. Otherwise the map's own BitSet, or null, is returned.
	 */
	public BitSet bitsFor(int position) {
		BitSet fromIndex = indexMap.get(position);
		BitSet result = null;
		int i = 0;
		for(MemberSet memberSet: groups) {
			if (memberSet.containsIndex(position)) {
				if (null==result) {
					result = new BitSet();
				}
				result.or(this.bitSets[i]);
			}
			i++;
		}
		if (null == result) return fromIndex;
		if (null != fromIndex) result.or(fromIndex);
		return result;
	}

	// *** private members ***

	private static final int DEFAULT_THRESHOLD = 1;
	private final IntKeyedHashMap<BitSet> indexMap;
	private final BitSet[] bitSets;
	private final MemberSet[] groups;
}
