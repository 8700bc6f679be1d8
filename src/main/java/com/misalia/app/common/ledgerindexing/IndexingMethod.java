/*
 * Records where, if anywhere, the dense physical dimension sits in a ledger's dimension order, and
 * splits arrays around that position. Three methods drop the dense slot from dimension, member id
 * and member set arrays, and one picks out that slot's set. createConverter builds an
 * IndexInserter that puts a member id back at the same slot, so removing and then reinserting the
 * same id restores the original array. A negative index means there is no dense dimension, and the
 * removal methods then return their input array itself.
 */
package com.misalia.app.common.ledgerindexing;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSets;

/**
 * 台帳のメモリ上のIndexを計算する方式を定義するクラス。
 * 密の物理次元が無い場合、densePhysicalDimensionIndexは-1。
 */
public record IndexingMethod(int densePhysicalDimensionIndex) {

	/**
	 * Shared instance for layouts with no dense dimension.
	 */
	public static final IndexingMethod NON_DENSE = new IndexingMethod(-1);

	/**
	 * A shared set of the null member id 0, returned when there is no dense dimension: the line table
	 * keeps each key's line under it.
	 */
	private static final IntSet NULL_MEMBER_INT_SET = IntSets.ofSize(0);

	/**
	 * {@code dimensions}から密の物理次元を除いて返す。
	 */
	public Dimension2[] getNonDenseDimensions(Dimension2[] dimensions) {
		if (densePhysicalDimensionIndex < 0) {
			return dimensions;
		}

		// Example: dimensions [A, B, C] with index 1 give [A, C]; the index must be below the
		// array length or arraycopy throws.
		Dimension2[] nonDenseDimensions = new Dimension2[dimensions.length - 1];
		System.arraycopy(dimensions, 0, nonDenseDimensions, 0, densePhysicalDimensionIndex);
		System.arraycopy(dimensions, densePhysicalDimensionIndex + 1, nonDenseDimensions, densePhysicalDimensionIndex, dimensions.length - densePhysicalDimensionIndex - 1);
		return nonDenseDimensions;
	}

	/**
	 * {@code memberIds}から密の物理次元のメンバーを除いて返す。
	 */
	public int[] getNonDenseDimensionMemberIds(int[] memberIds) {
		if (densePhysicalDimensionIndex < 0) {
			return memberIds;
		}

		// The second copy shifts everything after the dense slot one place left, e.g. ids [4, 8,
		// 6] with index 1 become [4, 6].
		int[] result = new int[memberIds.length - 1];
		System.arraycopy(memberIds, 0, result, 0, densePhysicalDimensionIndex);
		System.arraycopy(memberIds, densePhysicalDimensionIndex + 1, result, densePhysicalDimensionIndex, memberIds.length - densePhysicalDimensionIndex - 1);
		return result;
	}

	/**
	 * {@code memberIdSets}から密の物理次元のメンバー集合を除いて返す。
	 */
	public IntSet[] getNonDenseDimensionMemberSetTuple(IntSet[] memberIdSets) {
		if (densePhysicalDimensionIndex < 0) {
			return memberIdSets;
		}

		IntSet[] nonDenseDimensionMemberIds = new IntSet[memberIdSets.length - 1];
		System.arraycopy(memberIdSets, 0, nonDenseDimensionMemberIds, 0, densePhysicalDimensionIndex);
		System.arraycopy(memberIdSets, densePhysicalDimensionIndex + 1, nonDenseDimensionMemberIds, densePhysicalDimensionIndex, memberIdSets.length - densePhysicalDimensionIndex - 1);
		return nonDenseDimensionMemberIds;
	}

	/**
	 * {@code densesMemberIdSets}から密の{@link IntSet}を返す。
	 * 密の物理次元が無い場合は空の{@link IntSet}を返す。
	 */
	public IntSet getDenseDimensionMemberSet(IntSet[] densesMemberIdSets) {
		if (densePhysicalDimensionIndex < 0) {
			return NULL_MEMBER_INT_SET;
		}
		// No bounds or null check is made, so the array must have an entry at the dense position.
		return densesMemberIdSets[densePhysicalDimensionIndex];
	}

	/**
	 * 密の物理次元の位置にメンバーIDを挿入する変換器を返す。
	 */
	public IndexInserter createConverter() {
		// Records are immutable, so the inserter's index always matches the one the removal
		// methods use.
		return new IndexInserter(densePhysicalDimensionIndex);
	}

}
