package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.aggregate.Aggregate;
import com.misalia.app.common.aggregate.Aggregates;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionSelector;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.localledger.ValueSink;
import com.misalia.app.common.localledger.LedgerLine;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.keytable.CacheGroup;
import com.misalia.app.domain.core.ledger.keytable.KeyExpansion;
import com.misalia.app.domain.core.ledger.line.table.LockedLineTable;
import com.misalia.app.domain.core.ledger.line.table.LineProcessor;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.function.ItemProcessor;
import com.misalia.basis.util.support.Checkpoint;

/**
 * For each member-id tuple, finds the matching keys in every block and combines all lines whose
 * selector is dimensionFilter into one aggregate, which goes to the sink only when it is non-null.
 */
class TopDownAggregator implements LineProcessor, ItemProcessor<int[]> {

  private final LedgerSchema dimensionMapper;
  private final IndexingMethod indexingMethod;
  private final LedgerKeyTable keyTable;
  private final Dimension[] dimensions;
  private final Dimension[] nonDenseDimensions;
  private final LockedLineTable lineTable;
  private final DimensionSelector dimensionFilter;
  private final ValueSink sink;
  private Aggregate aggregatedValues;
  private int countdown;
  final CacheGroup keyContext;

  final LedgerServerDataSource context;

  TopDownAggregator(LedgerServerDataSource context, LedgerSchema dimensionMapper, LedgerKeyTable keyTable, IndexingMethod indexingMethod,
      Dimension[] dimensions, LockedLineTable lineTable, DimensionSelector dimensionFilter, ValueSink sink, CacheGroup keyContext) {
    this.context = context;
    this.keyContext = keyContext;
    this.aggregatedValues = Aggregates.EMPTY;
    this.countdown = 0;
    this.dimensionMapper = dimensionMapper;
    this.keyTable = keyTable;
    this.indexingMethod = indexingMethod;
    this.dimensions = dimensions;
    // Computed once from the mapped dimensions; it must match the non-dense member sets built on
    // each call, since both go to searchExistingKeys together.
    this.nonDenseDimensions = indexingMethod.getNonDenseDimensions(dimensionMapper.mapDimensions(dimensions));
    this.lineTable = lineTable;
    this.dimensionFilter = dimensionFilter;
    this.sink = sink;
  }

  public void fetchAggregatedValues(int[] memberIdTupleSet) {
    // Marks a checkpoint once every 1,000,000 calls.
    if (countdown == 0) {
      Checkpoint.mark("LedgerServerDataSource.retrieveAggregatedValuesTopDown");
      countdown = 1000000;
    }
    countdown--;

    IntSet[] memberIdTuples = dimensionMapper.mapEntries(KeyExpansion.BASES.expand(dimensions, memberIdTupleSet, context.queryContext));

    IntSet[] nonDenseDimensionTuples = indexingMethod.getNonDenseDimensionMemberSetTuple(memberIdTuples);
    IntSet denseMemberIdSet = indexingMethod.getDenseDimensionMemberSet(memberIdTuples);

    LedgerServerDataSource.LOGGER.log("RUNNING SEARCHING KEY SET.");
    IntSet[] keyIdSets = keyTable.searchExistingKeys(//
        nonDenseDimensions, nonDenseDimensionTuples, keyContext);
    LedgerServerDataSource.LOGGER.log("ENDED SEARCHING KEY SET.");

    // Reset for every tuple, because process() adds into this field and the previous tuple's total
    // would otherwise carry over.
    aggregatedValues = Aggregates.EMPTY;
    for (IntSet keyIdSet : keyIdSets) {
      lineTable.forEachInRange(keyIdSet, denseMemberIdSet, this);
    }

    LedgerLine result = (LedgerLine) aggregatedValues.result();

    // Nothing is put for a tuple whose result is null.
    if (result != null) {
      LedgerServerDataSource.LOGGER.log("PUTTING VALUES.", result);
      sink.put(memberIdTupleSet, result);

    }
  }


  @Override
  public void process(int minKey, int maxKey, LedgerLine paddedLine) {
    // Compared by identity, so only lines that carry this exact selector instance are combined; an
    // equal but distinct selector is skipped.
    if (paddedLine.getSelector() != dimensionFilter) {
      return;
    }

    aggregatedValues = aggregatedValues.combine(paddedLine);
  }

  @Override
  public void process(Object memberIdTupleSetObj) {
    fetchAggregatedValues((int[]) memberIdTupleSetObj);
  }

}
