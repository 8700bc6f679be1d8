/*
 * Receives each stored line in the searched key ranges and, for rows of one value range, merges
 * the row into every combination of the dense member set around its mapped tuple. process turns
 * the line key into a member-id tuple, converts and maps it, keeps that tuple and the row in
 * fields, then has the combination set call back emit once per combination. The instance carries
 * per-row state, so each retrieval builds its own, and finish flushes the writer after the last
 * range.
 */
package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.ledgerindexing.KeyConverter;
import com.misalia.app.common.localledger.LedgerWriter;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.IndexMapper;
import com.misalia.app.common.memberset.MemberCombinations;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.LineProcessor;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.flow.Cancellation;

import java.util.Arrays;

class BottomUpAggregator
    implements LineProcessor, ArrayCallback<int[]> {

  // member fields
  final LedgerServerDataSource owner;
  private final DimensionType dimension;
  private final MemberCombinations denseSet;
  private final IndexMapper cursor;
  private final LedgerKeyTable keyTable;
  private final LedgerWriter resultSink;
  private final KeyConverter keyConverter;
  /**
   * Reused for every row and overwritten by toMemberIdTuple2 each time.
   */
  private final int[] toUpperDimensionBuf;

  private int[] previousUpperLevels;

  private LedgerValue<?> currentRow;

  private int rowCount;

  BottomUpAggregator(final LedgerServerDataSource owner, final LedgerSchema upstream,
      final LedgerKeyTable table, final IndexingMethod indexSpec, final MemberSet memberSets,
      DimensionType dimension,
      final LedgerWriter target) {
    this.owner = owner;
    this.cursor = upstream.getMapper();
    this.keyTable = table;
    this.keyConverter = indexSpec.createConverter();
    this.denseSet = memberSets.combinations();
    this.dimension = dimension;
    this.resultSink = target;
    this.toUpperDimensionBuf = new int[table.getNextKeyIndex()];
  }

  final void begin() {
    return;
  }

  final void finish() {
    this.resultSink.flush();
  }

  @Override
  public void process(final int lineKey, final int aggregationIndex,
      final LedgerValue row) {
    if (row.getRange() != this.dimension) {
      return;
    }

    // The counter starts at zero, so the first matching row checks for cancellation; after that a
    // check runs once every 1,000,000 matching rows, since rows of other ranges return before
    // counting.
    if (this.rowCount == 0) {
      Cancellation.check("LedgerServerDataSource.retrieveAggregatedValuesBottomUp");
      this.rowCount = 1000000;
    }
    --this.rowCount;

    this.keyTable.toMemberIdTuple2(lineKey, this.toUpperDimensionBuf);
    final int[] converted =
        this.keyConverter.convert(this.toUpperDimensionBuf, aggregationIndex);

    // Both fields must be set before forEachCombination, because emit reads them on each callback.
    this.previousUpperLevels = this.cursor.mapIndices(converted);
    this.currentRow = row;
    this.denseSet.forEachCombination(this.previousUpperLevels, this);
  }

  /**
   * The combination equal to the row's own mapped tuple is also added as an aggregate, so rows
   * sharing a tuple accumulate. Every other combination is added as an aggregate.
   */
  public void emit(final int[] upperMemberIds) {
    if (Arrays.equals(upperMemberIds, this.previousUpperLevels)) {
      this.resultSink.merge(upperMemberIds, this.currentRow);
    } else {
      this.resultSink.merge(upperMemberIds, this.currentRow);
    }
  }

  /**
   * Callback from forEachCombination, one call per combination.
   */
  @Override
  public void process(final int[] memberIds) {
    this.emit(memberIds);
  }
}
