/*
 * Wraps a block-local key index and translates between its local keys and table-wide keys by
 * adding or subtracting a fixed offset. With offset 8,388,608, local key 5 becomes 8,388,613, and
 * the search results are shifted the same way. The other calls are passed to the base index
 * unchanged.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.util.intset.IntSet;

record ShiftedLedgerKeyIndex(int offset, LedgerKeyIndex baseIndex) {

  int toKey(int[] memberIdTuple) {
    int line = baseIndex.toKey(memberIdTuple);
    // Integer.MIN_VALUE means the tuple is not present, so it is passed through without adding the
    // offset.
    return line == Integer.MIN_VALUE ? Integer.MIN_VALUE : line + offset;
  }

  int addIfAbsent(int[] memberIdTuple) {
    return baseIndex.addIfAbsent(memberIdTuple) + offset;
  }

  void toMemberIdTuple(int key, int[] memberIds) {
    // Expects a table-wide key and turns it back into the block-local key before the lookup.
    baseIndex.toMemberIdTuple(key - offset, memberIds);
  }

  IntSet searchExistingKeys(Dimension2[] queryDimensions,
      IntSet[] memberIdSetTuple, DimensionMapCache context) {
    return baseIndex.searchExistingKeys(queryDimensions, memberIdSetTuple, context)
        .shiftBy(offset);

  }

  boolean isFull() {
    return baseIndex.isFull();
  }

  boolean isFullyConstructed() {
    return baseIndex.isFullyConstructed();
  }

  void constructBottomMemberIdToLedgerKeyMappings() {
    baseIndex.constructBottomMemberIdToLedgerKeyMappings();
  }

}
