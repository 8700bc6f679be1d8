/*
 * Writes ledger cells for one iteration key at a time on behalf of an ActiveUnitWriter. Each call
 * projects the key's row onto the writer's iteration keys, then crosses it with each row and
 * column key into a coordinate, looks that cell up in the ledger for the writer's subject and
 * passes it to writeCell through one reused CellSink.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.localledger.LedgerView;
import com.misalia.basis.util.collections.Processor;

/**
 * The Class FieldValueEmitter.
 */
final class FieldValueEmitter implements Processor<int[]> {

  /**
   * The cursor.
   */
  private final CellSink cursor;

  /**
   * Instantiates a new field value emitter.
   * 
   * @param source
   *          the writer
   */
  FieldValueEmitter(final ActiveUnitWriter source) {
    this.source = source;
    // One sink serves every call; process overwrites its indexes and count before each write, so
    // it holds only the current cell's position.
    this.cursor = new CellSink(source.builder);
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.misalia.basis.util.collection.ElementProcessor#process(Object)
   */
  @Override
  public void process(final int[] iterationKey) {
    ActiveUnitWriter.log.debug("FieldValueEmitter.process");
    this.cursor.indexes = iterationKey;
    ResponsibilityKeys iterationKeyMemberTuple =
        this.source.builder.lookupRow(iterationKey).project(this.source.iterationKeys);

    ActiveUnitWriter.log.debug("iterationKeyMemberTuple", iterationKeyMemberTuple);

    int rowCount = this.source.rowDims.length;
    int columnCount = this.source.colDims.length;
    int dimensionCount = this.source.rowValues.length;
    ActiveUnitWriter.log.debug("rowCount", rowCount);
    ActiveUnitWriter.log.debug("columnCount", columnCount);
    for (int row = 0; row < rowCount; row++) {
      ResponsibilityKeys rowKeyTuple = this.source.rowDims[row];
      // Row keys whose size differs from the writer's rowValues length are skipped, and no cells
      // are written for that row.
      if (rowKeyTuple.size() != dimensionCount) {
        continue;
      }

      ResponsibilityKeys basicRowKey =
          this.source.combined.combine(iterationKeyMemberTuple).combine(rowKeyTuple);
      for (int col = 0; col < columnCount; col++) {
        // Field indexes are row-major: with 3 columns, row 1, column 2 reads entry 5.
        this.cursor.count = this.source.fieldIndexes[row * this.source.colDims.length + col];
        ResponsibilityKeys basicColKey = this.source.colDims[col];
        ResponsibilityKeys basicCordinate = basicRowKey.refine(basicColKey);
        LedgerView cell = this.source.ledger.lookupCellByLabel(this.source.subject,
            basicCordinate.toTuple());
        this.source.writeCell(cell, this.cursor);
      }
    }
  }

  /** The writer. */
  final ActiveUnitWriter source;
}
