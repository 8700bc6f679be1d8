/*
 * Writes each stored line of one value range to the target at its mapped tuple, without combining
 * it into other tuples. It decodes the line key into a member-id tuple, converts it with the
 * aggregation index, maps it through the schema's mapper, then calls set on the writer.
 */
package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.ledgerindexing.KeyConverter;
import com.misalia.app.common.localledger.LedgerWriter;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.IndexMapper;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.line.table.LineProcessor;
import com.misalia.basis.util.flow.Cancellation;

class NonAggregatedProcessor
    implements LineProcessor {

  // member fields
  final LedgerServerDataSource owner;
  private final DimensionType dimension;
  private final IndexMapper cursor;
  private final LedgerKeyTable keyTable;
  private final LedgerWriter resultSink;
  private final KeyConverter keyConverter;
  private final int[] toUpperDimensionBuf;

  private int rowCount;

  NonAggregatedProcessor(final LedgerServerDataSource owner, final LedgerSchema upstream,
      final LedgerKeyTable table, final IndexingMethod indexSpec,
      final DimensionType dimension,
      final LedgerWriter target) {
    this.owner = owner;
    this.rowCount = 0;
    this.cursor = upstream.getMapper();
    this.keyTable = table;
    this.keyConverter = indexSpec.createConverter();
    this.dimension = dimension;
    this.resultSink = target;
    this.toUpperDimensionBuf = new int[table.getNextKeyIndex()];
  }

  @Override
  public final void process(final int lineKey,
      final int aggregationIndex, final LedgerValue row) {

    // Unlike BottomUpAggregator, the counter runs before the range filter, so every row, matching
    // or not, counts toward the next check every 1,000,000 rows; the first row always checks.
    if (this.rowCount == 0) {
      Cancellation.check("LedgerServerDataSource.retrieveNonAggregatedValues");
      this.rowCount = 1000000;
    }
    --this.rowCount;

    if (row.getRange() != this.dimension) {
      return;
    }

    this.keyTable.toMemberIdTuple2(lineKey, this.toUpperDimensionBuf);

    final int[] converted =
        this.keyConverter.convert(this.toUpperDimensionBuf, aggregationIndex);

    final int[] upperLevelMemberTuple = this.cursor.mapIndices(converted);
    // Uses set rather than merge, so the writer receives each row as stored at its tuple.
    this.resultSink.set(upperLevelMemberTuple, row);
  }
}
