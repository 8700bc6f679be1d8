/*
 * Computes one aggregated value per member id tuple by searching the ledger top-down and writes it
 * to a sink. Each tuple passed to process(int[]) is expanded, mapped to member id sets, and split
 * into non-dense sets and a dense set. The non-dense sets locate existing keys in the key table,
 * one set per block. The line table then streams the matching lines back through process(int, int,
 * LedgerValue), which folds them into aggregatedValues. That field is cleared at the start of each
 * tuple and read at its end, so one instance handles one tuple at a time.
 */
package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.calc.Accumulator;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.localledger.LedgerWriter;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.keytable.CacheGroup;
import com.misalia.app.domain.core.ledger.keytable.KeyExpansion;
import com.misalia.app.domain.core.ledger.line.table.LockedLineTable;
import com.misalia.app.domain.core.ledger.line.table.LineProcessor;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.flow.Cancellation;

class TopDownAggregator implements LineProcessor, ArrayCallback<int[]> {

  private final LedgerSchema dimensionMapper;
  private final IndexingMethod indexingMethod;
  private final LedgerKeyTable keyTable;
  private final Dimension2[] dimensions;
  private final Dimension2[] nonDenseDimensions;
  private final LockedLineTable lineTable;
  private final DimensionType dimensionFilter;
  private final LedgerWriter sink;
  /**
   * Running merge of the lines for the current tuple; null means no matching line has been seen
   * yet.
   */
  private Accumulator aggregatedValues;
  /**
   * Starts at zero, so the very first call also runs the cancellation check.
   */
  private int countdown;
  final CacheGroup keyContext;

  final LedgerServerDataSource context;

  TopDownAggregator(LedgerServerDataSource context, LedgerSchema dimensionMapper, LedgerKeyTable keyTable, IndexingMethod indexingMethod,
      Dimension2[] dimensions, LockedLineTable lineTable, DimensionType dimensionFilter, LedgerWriter sink, CacheGroup keyContext) {
    this.context = context;
    this.keyContext = keyContext;
    this.aggregatedValues = null;
    this.countdown = 0;
    this.dimensionMapper = dimensionMapper;
    this.keyTable = keyTable;
    this.indexingMethod = indexingMethod;
    this.dimensions = dimensions;
    // Computed once from the mapped dimensions and reused as the query dimensions for every key
    // search.
    this.nonDenseDimensions = indexingMethod.getNonDenseDimensions(dimensionMapper.mapDimensions(dimensions));
    this.lineTable = lineTable;
    this.dimensionFilter = dimensionFilter;
    this.sink = sink;
  }

  public void fetchAggregatedValues(int[] memberIdTupleSet) {
    // Marks a checkpoint once every 1,000,000 calls.
    if (countdown == 0) {
      Cancellation.check("LedgerServerDataSource.retrieveAggregatedValuesTopDown");
      countdown = 1000000;
    }
    countdown--;

    // Expands the requested tuple through the bases and maps the result to one member id set per
    // physical dimension.
    IntSet[] memberIdTuples = dimensionMapper.mapEntries(KeyExpansion.BASES.expand(dimensions, memberIdTupleSet, context.queryContext));

    IntSet[] nonDenseDimensionTuples = indexingMethod.getNonDenseDimensionMemberSetTuple(memberIdTuples);
    IntSet denseMemberIdSet = indexingMethod.getDenseDimensionMemberSet(memberIdTuples);

    LedgerServerDataSource.LOGGER.debug("RUNNING SEARCHING KEY SET.");
    // Returns one key set per key table block, and each set is searched separately below.
    IntSet[] keyIdSets = keyTable.searchExistingKeys(//
        nonDenseDimensions, nonDenseDimensionTuples, keyContext);
    LedgerServerDataSource.LOGGER.debug("ENDED SEARCHING KEY SET.");

    // Cleared here so that values from the previous tuple never leak into this one.
    aggregatedValues = null;
    for (IntSet keyIdSet : keyIdSets) {
      lineTable.processRange(keyIdSet, denseMemberIdSet, this);
    }

    // With no matching line the sink is not called at all, so empty tuples produce no entry.
    LedgerValue result = aggregatedValues == null ? null : (LedgerValue) aggregatedValues.value();

    if (result != null) {
      LedgerServerDataSource.LOGGER.debug("PUTTING VALUES.", result);
      sink.set(memberIdTupleSet, result);

    }
  }


  @Override
  public void process(int minKey, int maxKey, LedgerValue paddedLine) {
    // Only lines of the requested dimension type are combined.
    if (paddedLine.getRange() != dimensionFilter) {
      return;
    }

    // The first matching line becomes the accumulator as is, and each later one is combined into
    // it with mergeWith.
    aggregatedValues = aggregatedValues == null ? paddedLine : aggregatedValues.mergeWith(paddedLine);
  }

  @Override
  public void process(int[] memberIdTupleSet) {
    fetchAggregatedValues(memberIdTupleSet);
  }

}
