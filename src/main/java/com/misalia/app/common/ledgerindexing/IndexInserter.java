/*
 * Puts a member id into a copy of a member id array at a fixed dense position, or only copies the
 * array when that position is negative.
 */
package com.misalia.app.common.ledgerindexing;

public class IndexInserter implements KeyConverter {

	private final int denseIndex;

	IndexInserter(int denseIndex) {

		this.denseIndex = denseIndex;
	}

	@Override
	public int[] convert(int[] memberIds, int denseMemberId) {
		return insertMemberId(memberIds, denseMemberId);
	}

	/**
	 * 密の物理次元の位置にメンバーIDを挿入した配列を返す。
	 */
	public int[] insertMemberId(int[] denseMemberIds, int nonDenseDimensionMemberId) {
		// 密の物理次元が無い方式の場合、配列の複製を返す
		if (denseIndex < 0) {
			// The id to insert is dropped here, and the caller gets its own copy of the same
			// length.
			return denseMemberIds.clone();
		}

		// Example: [5, 7] with denseIndex 1 and id 9 gives [5, 9, 7]; a denseIndex above the input
		// length makes arraycopy throw IndexOutOfBoundsException.
		int[] array = new int[denseMemberIds.length + 1];
		System.arraycopy(denseMemberIds, 0, array, 0, denseIndex);
		array[denseIndex] = nonDenseDimensionMemberId;
		System.arraycopy(denseMemberIds, denseIndex, array, denseIndex + 1, denseMemberIds.length - denseIndex);
		return array;
	}
}
