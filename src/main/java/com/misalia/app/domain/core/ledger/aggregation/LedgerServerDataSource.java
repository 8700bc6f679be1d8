/*
 * Serves ledger reads from a line table. open and close lock and unlock the table around use, and
 * read fixes the period constraint on the callback, maps the axis to its physical form, and
 * fetches the key table and locked line view for it. Each leading dimension's member sets then go
 * either to a scan that writes values as stored or, for aggregated numeric reads, to a bottom-up
 * or top-down pass chosen by the search direction. Each pass writes to its own writer from the
 * callback, and its future is collected in a CacheGroup made per read.
 */
package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.common.localledger.LedgerWriter;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.NullLedger;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerCounts;
import com.misalia.app.common.localledger.LedgerCellSink;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.localledger.LedgerCallback;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.domain.core.ledger.keytable.CacheGroup;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTable;
import com.misalia.app.domain.core.ledger.keytable.MemberExpansion;
import com.misalia.app.domain.core.ledger.line.reader.LineSession;
import com.misalia.app.domain.core.ledger.line.table.EditionChain;
import com.misalia.app.domain.core.ledger.line.table.LockedLineTable;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;
import com.misalia.basis.util.logging.Logger;

import java.util.Map;

/**
 * Ledger data source over a lockable line table. Retrieval is split per leading member set and run
 * on the default thread pool. read returns only after every submitted task has
 * finished.
 */
public final class LedgerServerDataSource
    extends NullLedger {

  // static fields
  private final static Class<LedgerServerDataSource> OWN_CLASS = LedgerServerDataSource.class;
  final static Logger LOGGER = new Logger(OWN_CLASS);
  private final static int PROGRESS_INTERVAL = 1000000;

  static int BUFFER_SIZE = 1024;

  // member fields
  private final PeriodIndexTable dimensionProvider;
  final QueryContext queryContext;
  private final LedgerKeyTableCache keyTableProvider;
  private final boolean protectedSource;
  private final SearchDirection mode;
  private final EditionChain lineTable;
  private final LineSession lineIndex;
  private final RetrievalStrategy tupleIterator;
  /**
   * Taken from ThreadPoolHolder when the instance is built; every retrieval task of this source
   * goes to it.
   */
  private final ThreadPool threadPool = ThreadPoolHolder.getThreadPool();

  public LedgerServerDataSource(QueryContext queryContext, SearchDirection mode, LedgerKeyTableCache keyTableProvider,
      EditionChain lineTable, LineSession lineIndex,
      RetrievalStrategy tupleIterator, PeriodIndexTable dimensionProvider) {
    super();
    this.queryContext = queryContext;
    this.mode = mode;
    this.keyTableProvider = keyTableProvider;
    this.lineTable = lineTable;
    // Read-only status is captured once here; isReadOnly and isProtected both report it, and
    // newCursor refuses when it is true.
    this.protectedSource = lineTable.isReadOnly();
    this.lineIndex = lineIndex;
    this.tupleIterator = tupleIterator;
    this.dimensionProvider = dimensionProvider;
  }

  public boolean isReadOnly() {
    return this.protectedSource;
  }

  @Override
  public LedgerCounts getCounts() {
    // Reports only the number of lines counted by the line session.
    return new LedgerCounts(this.lineIndex.countLines());
  }

  @Override
  public void open() {
    // Each open must be paired with a close, which releases the same lock.
    this.lineTable.lock();
  }

  @Override
  public void close() {
    this.lineTable.unlock();
  }

  @Override
  public void read(final LedgerSchema filters,
      final LedgerKey axis, final Map<DimensionType, MemberSet[]> leadingMemberSets,
      final LedgerCallback sink) {

    // A fresh group per read collects this read's task futures and is also handed to each pass and
    // key search.
    final CacheGroup keyScope = new CacheGroup();
    try {

      // The constraint is set on the callback before any task is submitted.
      sink.setConstraint(this.tupleIterator.select(this.dimensionProvider, axis));

      final LedgerKey physicalAxis = filters.mapTag(axis);
      // Key table and line view are looked up by the mapped physical axis, not the requested one.
      final LedgerKeyTable keyTable = this.keyTableProvider.getTable(physicalAxis);
      final LockedLineTable lineTableView = this.lineTable.tableFor(physicalAxis);

      // for each dimension set
      for (final Map.Entry<DimensionType, MemberSet[]> leadingMemberSet : leadingMemberSets.entrySet()) {
        this.retrieveForEachSet(
            filters, keyTable, lineTableView,
            leadingMemberSet.getKey(),
            leadingMemberSet.getValue(), sink, keyScope);
      }
    } finally {
      // In finally, so tasks submitted before an exception are still awaited before read exits.
      keyScope.awaitAll();
    }
  }

  @Override
  public LedgerCellSink newCursor(String lineKey) {
    // A read-only source refuses cursors with IllegalArgumentException; otherwise one is opened on
    // the line session for the key.
    if (this.isProtected()) {
      throw new IllegalArgumentException("Data source is protected.");
    }

    return this.lineIndex.openCursor(lineKey);
  }

  public boolean isProtected() {
    return this.protectedSource;
  }

  public boolean isThreadSafe() {
    return true;
  }

  /** Sets read from the stored lines may be kept, since every change goes through a cursor. */
  @Override
  public boolean isCacheable() {
    return true;
  }

  private void retrieveByMode(final LedgerSchema filters,
      final LedgerKeyTable keyTable, final LockedLineTable lineTableView,
      final DimensionType leadingDimension,
      final MemberSet leadingMemberSet, final LedgerWriter target, final CacheGroup keyScope) {

    // Chooses the pass per member set: BOTH sends sets for which isLargerThan(1) holds to
    // bottom-up and the rest to top-down, so a set of one tuple goes top-down; any other mode
    // writes nothing.
    switch (this.mode) {
    case TOP_DOWN:
      this.retrieveTopDown(
          filters, keyTable, lineTableView, leadingDimension,
          leadingMemberSet, target, keyScope);
      break;

    case BOTTOM_UP:
      this.retrieveBottomUp(
          filters, keyTable, lineTableView, leadingDimension,
          leadingMemberSet, target, keyScope);
      break;

    case BOTH:
      if (leadingMemberSet.isLargerThan(1)) {
        this.retrieveBottomUp(
            filters, keyTable, lineTableView, leadingDimension,
            leadingMemberSet, target, keyScope);
      } else {
        this.retrieveTopDown(
            filters, keyTable, lineTableView, leadingDimension,
            leadingMemberSet, target, keyScope);
      }
      break;

    default:
      break;
    }
  }

  private void retrieveForEachSet(final LedgerSchema filters,
      final LedgerKeyTable keyTable, final LockedLineTable lineTableView,
      final DimensionType leadingDimension,
      final MemberSet[] leadingMemberSets,
      final LedgerCallback sink, final CacheGroup keyScope) {
    // Numeric values roll up over the member hierarchy; other values are read as they are stored.
    final boolean aggregatable = leadingDimension.isNumeric();

    // Non-aggregated queries and aggregated queries on non-numeric dimensions both go through
    // retrieveTopDownSets, whose tasks call retrieveNonAggregated and ignore the search direction;
    // only aggregated numeric reads reach retrieveByMode.
    if (!this.queryContext.isAggregated()) {
      this.retrieveTopDownSets(filters, keyTable, lineTableView, leadingDimension,
          leadingMemberSets, sink, keyScope);
    } else {
      if (aggregatable) {
        this.retrieveBottomUpSets(filters, keyTable, lineTableView, leadingDimension,
            leadingMemberSets, sink, keyScope);
      } else {
        this.retrieveTopDownSets(filters, keyTable, lineTableView, leadingDimension,
            leadingMemberSets, sink, keyScope);
      }
    }
  }

  /**
   * One pool task per non-empty member set, each with its own target from sink.getWriter(). The
   * futures go into keyScope so the caller can wait for them.
   */
  private void retrieveBottomUpSets(final LedgerSchema filters,
      final LedgerKeyTable keyTable, final LockedLineTable lineTableView,
      final DimensionType leadingDimension,
      final MemberSet[] leadingMemberSets,
      final LedgerCallback sink, final CacheGroup keyScope) {
    if (leadingMemberSets.length == 0) {
      return;
    }

    for (final MemberSet memberSet : leadingMemberSets) {
      if (memberSet.isEmpty()) {
        continue;
      }

      // getWriter is called on the pool thread when the task runs, not while submitting.
      keyScope.add(threadPool.submit(() -> {
        try {
          LedgerServerDataSource.this.retrieveByMode(filters, keyTable, lineTableView,
              leadingDimension, memberSet,
              sink.getWriter(), keyScope);
        } catch (RuntimeException e) {
          // The failure is printed and rethrown, so it still ends the task with the exception.
          e.printStackTrace();
          throw e;
        }
      }));
    }
  }

  private void retrieveTopDownSets(final LedgerSchema filters,
      final LedgerKeyTable keyTable, final LockedLineTable lineTableView,
      final DimensionType leadingDimension,
      final MemberSet[] leadingMemberSets,
      final LedgerCallback sink, final CacheGroup keyScope) {
    // Same submission pattern as retrieveBottomUpSets, but each task reads values as stored
    // without choosing a mode; an empty array submits nothing.
    for (final MemberSet memberSet : leadingMemberSets) {
      if (memberSet.isEmpty()) {
        continue;
      }

      keyScope.add(threadPool.submit(() -> {
        try {
          LedgerServerDataSource.this.retrieveNonAggregated(filters, keyTable, lineTableView,
              leadingDimension, memberSet, sink.getWriter(), keyScope);
        } catch (RuntimeException e) {
          e.printStackTrace();
          throw e;
        }
      }));
    }
  }

  /**
   * Total of existing keys over all tuple sets; zero means there is nothing to scan.
   */
  private static int totalKeyCount(IntSet[] keyTupleSets) {
    int count = 0;
    for (final IntSet tupleSet : keyTupleSets) {
      count += tupleSet.size();
    }
    return count;
  }

  private void retrieveBottomUp(final LedgerSchema upstream,
      final LedgerKeyTable keyTable, final LockedLineTable table,
      final DimensionType dimension,
      final MemberSet memberSets, final LedgerWriter target, final CacheGroup processorSet) {
    LOGGER.debug("retrieveAggregatedValuesBottomUp");
    // Member sets are expanded with BASES, unlike SELVES in retrieveNonAggregated, then mapped to
    // one IntSet per dimension.
    final IntSet[] memberSetTuples =
        upstream
            .mapEntries(MemberExpansion.BASES.expand(memberSets, this.queryContext));

    final Dimension2[] dimensions = upstream.mapDimensions(this.indexesFor(memberSets));

    final IndexingMethod indexSpec = keyTable.getIndexingMethod();
    // The indexing method splits the tuples into non-dense parts, used to find existing keys, and
    // one dense set passed to every range scan.
    final IntSet[] nonDenseTuples = indexSpec.getNonDenseDimensionMemberSetTuple(memberSetTuples);
    final IntSet denseSet = indexSpec.getDenseDimensionMemberSet(memberSetTuples);
    final IntSet[] keyTuples =
        keyTable.searchExistingKeys(indexSpec.getNonDenseDimensions(dimensions),
            nonDenseTuples, processorSet);

    final int keyCount = totalKeyCount(keyTuples);
    if (keyCount == 0) {
      return;
    }

    // Guarded so the message and the cardinality call are built only when debug logging is on.
    if (this.LOGGER.isDebugEnabled()) {
      this.LOGGER.debug("Tuple count = " + memberSets.cardinality() + ", Key count = " + keyCount);
    }

    // A second check for BOTH: top-down is used when the set is not larger than keyCount / 120 in
    // integer division; for example 12,000 keys give 100, while under 120 keys the threshold is 0.
    if (this.mode == SearchDirection.BOTH) {
      if (!memberSets.isLargerThan(keyCount / 120)) {
        this.retrieveTopDown(upstream, keyTable, table, dimension,
            memberSets, target, processorSet);
        return;
      }
    }

    // A new aggregator per call, since it keeps row state and runs inside one task.
    final BottomUpAggregator aggregator = new BottomUpAggregator(this, upstream,
        keyTable, indexSpec, memberSets, dimension, target);

    aggregator.begin();

    // Each key tuple's range is scanned with the same dense set; finish then flushes the merged
    // values to the target.
    for (final IntSet keyTuple : keyTuples) {
      table.processRange(keyTuple, denseSet, aggregator);
    }

    aggregator.finish();
  }

  private void retrieveTopDown(final LedgerSchema upstream,
      final LedgerKeyTable keyTable, final LockedLineTable table,
      final DimensionType dimension,
      final MemberSet memberSets, final LedgerWriter target, final CacheGroup processorSet) {

    this.LOGGER.debug("retrieveAggregatedValuesTopDown BEGIN");

    final IndexingMethod indexSpec = keyTable.getIndexingMethod();

    // Top-down searches no existing keys here; the aggregator, given the line view and keyScope,
    // is driven once per member-id tuple of the set.
    final TopDownAggregator aggregator = new TopDownAggregator(this, upstream,
        keyTable, indexSpec, this.indexesFor(memberSets),
        table, dimension, target, processorSet);

    this.LOGGER.debug("retrieveAggregatedValuesTopDown BEGIN ITERATING THE MEMBER SET TUPLE.");
    memberSets.forEachIds(aggregator);
    this.LOGGER.debug("retrieveAggregatedValuesTopDown END");
  }

  private void retrieveNonAggregated(final LedgerSchema upstream,
      final LedgerKeyTable keyTable, final LockedLineTable table,
      final DimensionType dimension,
      final MemberSet memberSets, final LedgerWriter target, final CacheGroup processorSet) {

    final IndexingMethod indexSpec = keyTable.getIndexingMethod();

    final Dimension2[] dimensions = upstream.mapDimensions(this.indexesFor(memberSets));

    final IntSet[] memberSetTuples =
        upstream.mapEntries(MemberExpansion.SELVES.expand(memberSets, this.queryContext));

    final IntSet[] nonDenseTuples = indexSpec.getNonDenseDimensionMemberSetTuple(memberSetTuples);
    final IntSet denseSet = indexSpec.getDenseDimensionMemberSet(memberSetTuples);
    final IntSet[] keyTuples =
        keyTable.searchExistingKeys(indexSpec.getNonDenseDimensions(dimensions),
            nonDenseTuples, processorSet);

    // No existing key means no line can match, so nothing is written and no processor is built.
    if (totalKeyCount(keyTuples) == 0) {
      return;
    }

    final NonAggregatedProcessor pk =
        new NonAggregatedProcessor(this, upstream, keyTable, indexSpec, dimension, target);

    for (final IntSet keyTuple : keyTuples) {
      table.processRange(keyTuple, denseSet, pk);
    }
  }

  /**
   * One dimension per selection, in the member set's selection order, for mapping through the
   * schema.
   */
  private Dimension2[] indexesFor(MemberSet memberSets) {
    final Dimension2[] indexes = new Dimension2[memberSets.size()];

    for (int i = 0; i < indexes.length; ++i) {
      indexes[i] = memberSets.selectionAt(i).getDimension();
    }
    return indexes;
  }
}
