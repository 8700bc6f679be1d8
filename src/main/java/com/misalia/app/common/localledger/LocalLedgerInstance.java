/*
 * Holds one region of a ledger and lazily builds its lines, keyed by member ids. The constructor
 * turns the region's member, window and protected cell lists into tuple indexes. Those indexes
 * later decide which keys have lines, where their values come from and what period index each line
 * starts at. populate reads source data, and prepareLines then installs the line map and layout;
 * most later methods need both. The navigation methods open lineCache for a line's other-dimension
 * key, look up sibling lines by swapping in a primary-dimension position, and close the cache in
 * finally. Instances link to a parent and children, so child regions can compare against or reset
 * from their parent's lines.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.dimension.model.ConvertingCacheTranslator;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.WeakCacheTranslator;
import com.misalia.app.common.memberset.DimensionTupleLayout;
import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.memberset.MemberSetVisitor;
import com.misalia.app.common.memberset.TupleCollector;
import com.misalia.app.common.memberset.TupleIndex;
import com.misalia.app.common.memberset.TupleSource;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodIndexed;
import com.misalia.basis.label.Label;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.collect.CompactMap;
import com.misalia.basis.util.collect.IndexComparator;
import com.misalia.basis.util.collect.IndexSorter;
import com.misalia.basis.util.collect.Interner;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.flow.Cancellation;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.graph.Dependable;
import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.intset.IntSetBuilder;
import com.misalia.basis.util.logging.Logger;

import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Region of ledger, corresponding to one model region. Provides access to lines in the region through line key.
 */
final class LocalLedgerInstance extends ConstraintNode implements Dependable {
  private static final Logger LOG = new Logger(LocalLedgerInstance.class);
  /**
   * Number of lines handled between Cancellation.check calls in prepareRepublish and clearCells;
   * both loops count down from this value and check again at zero.
   */
  private static final int BATCH_SIZE = 100000;
  /**
   * Maps each LedgerCell to its value source so tupleIndexOf can index cells by the tuples they
   * cover.
   */
  private static final TupleSource<LedgerCell> MEMBER_TUPLE_FACTORY = LedgerCell::getValueSource;

  /**
   * Its scenario selects the metadata source and target labels and both cache flags in the
   * constructor.
   */
  final LedgerKey region;
  /**
   * Null until prepareLines runs, so prepareRepublish, valuesAt, valueAt, writeTo and
   * getLineIndexes all depend on that call.
   */
  MemberHashTable dimensionSet;
  LedgerMap lines;
  MatchingTupleCollector lineCursor;
  final PeriodIndexed cellSet;
  final Label dimensionIndex;
  final LocalLedgerContext context;
  /**
   * Null for a top instance; when set, computeLineIndexes drops lines matched in the parent and
   * valuesAt reads values from the parent.
   */
  LocalLedgerInstance parent;
  /**
   * Grown by one element on each addChild and read only by visitChildLines.
   */
  private LocalLedgerInstance[] children = new LocalLedgerInstance[0];
  /**
   * When true, applyWeakCache maps numeric-dimension member sets through WeakCacheTranslator;
   * otherwise the sets pass through unchanged.
   */
  final boolean expandRowDims;
  /**
   * When true, applyConvertingCache maps numeric-dimension member sets through
   * ConvertingCacheTranslator.
   */
  final boolean expandColDims;
  private final LedgerSchema scope;
  private final boolean isRootFlag;
  /**
   * Order matches the bit positions that memberSetsAll.queryGroup returns, which valueSourceFor
   * uses to pick cells.
   */
  private final LedgerCell[] members;
  private final TupleIndex memberSetsAll;
  /**
   * Flattened expanded sets (flowHandler); hasLine tests keys against it.
   */
  private final TupleIndex memberSetsExpanded;
  /**
   * Unexpanded sets (fallbackHandler) per dimension type; populate passes them to the source, and
   * toVisitorMap turns them into expandedCellMap for ancestorKeys.
   */
  private final Map<DimensionType, MemberSet[]> expandedRowMap;
  private final Map<DimensionType, MemberSetVisitor[]> expandedCellMap;
  private final TupleIndex protectedMemberSets;
  /**
   * Copied from context.strictMode; when false, the window fields stay null and expandedIndexOf
   * returns 0.
   */
  private final boolean hasWindowRegion;
  /**
   * Parallel to windowRegionIndexes: bit k from queryGroup selects windowRegionIndexes[k], and the
   * constructor enforces equal lengths.
   */
  private final TupleIndex windowRegionMemberSets;
  private final int[] windowRegionIndexes;
  /**
   * Parallel to protectedRegionIndexes in the same way, with one maximum index per member set.
   */
  private final TupleIndex protectedRegionMemberSets;
  private final int[] protectedRegionIndexes;
  /**
   * Starts as context.settings; populate replaces it only when the row attribute loads a non-null
   * value, and lineIndexOf reads its leaf period count.
   */
  PeriodConstraint ledgerInfo;

  /**
   * Caches the lines that share the current other-dimension key.
   */
  final CellHold lineCache;
  /**
   * Each line created by findLine is stored here and never removed in this class, so repeated
   * lookups of a key return the same line object.
   */
  final Map<MemberIds, DerivedLedgerLine> linesByKey = new CompactMap<>(1024);
  /**
   * Allocated on the first valuesAt call with dimensionSet.capacity entries and reused on every
   * later call.
   */
  private int[] indexBuffer;
  /**
   * Interns the union sets built in valueSourceFor, so keys matching the same group of cells share
   * one IntSet instance.
   */
  private final Interner<IntSet> tupleCache = new Interner<>();

  /**
   * Creates a local instance.
   * @param context ledger context
   * @param region region
   * @param memberList members
   * @param windowList window region members
   * @param protectedList protected region members
   */
  LocalLedgerInstance(LocalLedgerContext context, LedgerKey region,
      List<LedgerCell> memberList,
      List<LedgerCell> windowList,
      List<LedgerCell> protectedList) {
    this.region = region;
    this.context = context;

    // The scenario's source label selects the period indexes kept in cellSet; its target label
    // becomes dimensionIndex.
    Label region1 = context.metadata.getSourceOf(region.getScenario());
    cellSet = context.metadata.getSettings().indexesOf(region1);
    dimensionIndex = context.metadata.getTargetOf(region.getScenario());
    expandRowDims = context.isAllowed(region.getScenario());
    expandColDims = context.isVisible(region.getScenario());

    members = memberList.toArray(new LedgerCell[0]);
    memberSetsAll = tupleIndexOf(members);
    lineCache = new CellHold(this.context.rootTuple);
    ledgerInfo = context.settings;

    // Get expanded ranges.
    LedgerExpander expander =
        new LedgerExpander(context.helper.isMultiValued(), context.helper.getPrimaryIndex());
    // One expander serves four expandAll calls, and each call's results are read before the next
    // call. Moving these steps would pair results with the wrong handler. Weak translation is
    // applied first, then converting translation.
    expander.expandAll(members, LedgerExpander.flowHandler);
    Map<DimensionType, MemberSet[]> expMap = applyConvertingCache(applyWeakCache(expander.hasDimensionIndex()));
    logMap("Expanded Region", expMap);

    memberSetsExpanded = flattenMembers(expMap);

    // Get Unexpanded ranges.
    expander.expandAll(members, LedgerExpander.fallbackHandler);
    expandedRowMap = applyConvertingCache(applyWeakCache(expander.hasDimensionIndex()));
    expandedCellMap = toVisitorMap(expandedRowMap);
    protectedMemberSets = flattenMembers(expandedRowMap);

    // prepare propagatable window region
    hasWindowRegion = context.strictMode;
    // Window cells expand with balanceHandler and keep minimum indices. The length check
    // guarantees one index per flattened member set, so expandedIndexOf can index by bit position.
    if (hasWindowRegion) {
      expander.expandAll(windowList.toArray(new LedgerCell[0]), LedgerExpander.balanceHandler);
      windowRegionMemberSets = flattenMembers(expander.hasDimensionIndex());
      windowRegionIndexes = concatIds(expander.getMinIndices());
      if (windowRegionMemberSets.getSize() != windowRegionIndexes.length) {
        throw new IllegalStateException("Length mismatch! - windowRegionMemberSetTupleList");
      }
    } else {
      windowRegionMemberSets = null;
      windowRegionIndexes = null;
    }
    // Protected cells are expanded whatever the strict mode, keeping maximum indices for
    // rowIndexOffset.
    expander.expandAll(protectedList.toArray(new LedgerCell[0]), LedgerExpander.noteHandler);
    protectedRegionMemberSets = flattenMembers(expander.hasDimensionIndex());
    protectedRegionIndexes = concatIds(expander.getMaxIndices());
    if (protectedRegionMemberSets.getSize() != protectedRegionIndexes.length) {
      throw new IllegalStateException("Length mismatch! - protectedRegionMemberSetTupleList");
    }
    // The same mapping is passed to the source in populate, and its enabled flag becomes isRoot.
    scope = context.helper.getTagMapping();
    isRootFlag = scope.isEnabled();
    LOG.debug("LocalLedgerInstance created. ", region);
  }

  int getCount() {
    return context.scenarioSource.count;
  }

  private Map<DimensionType, MemberSet[]> applyWeakCache(Map<DimensionType, MemberSet[]> ledgerInstanceMemberSetsWithDimensionsMap) {
    if (!expandRowDims) {
      return ledgerInstanceMemberSetsWithDimensionsMap;
    }
    return translateMap(ledgerInstanceMemberSetsWithDimensionsMap, WeakCacheTranslator.instance);
  }

  private Map<DimensionType, MemberSet[]> applyConvertingCache(Map<DimensionType, MemberSet[]> ledgerInstanceMemberSetsWithDimensionsMap) {
    if (!expandColDims) {
      return ledgerInstanceMemberSetsWithDimensionsMap;
    }
    return translateMap(ledgerInstanceMemberSetsWithDimensionsMap, ConvertingCacheTranslator.instance);
  }

  /**
   * Builds a new EnumMap. Numeric dimension types get fresh arrays with mapSelections applied to
   * each set, while other types keep their original array reference. Example: {numeric A: [s1,
   * s2], B: [t1]} gives {A: [s1', s2'], B: the same [t1] array}.
   */
  private Map<DimensionType, MemberSet[]> translateMap(Map<DimensionType, MemberSet[]> ledgerInstanceMemberSetsWithDimensionsMap, Translator<com.misalia.app.common.dimension.model.MemberSet, com.misalia.app.common.dimension.model.MemberSet> info) {
    Map<DimensionType, MemberSet[]> map = new EnumMap<>(DimensionType.class);
    for (Map.Entry<DimensionType, MemberSet[]> entry : ledgerInstanceMemberSetsWithDimensionsMap.entrySet()) {

      DimensionType dimensionType = entry.getKey();
      MemberSet[] memberSets = entry.getValue();

      if (dimensionType.isNumeric()) {
        MemberSet[] rules = new MemberSet[memberSets.length];
        for (int i = 0; i < memberSets.length; i++) {
          rules[i] = memberSets[i].mapSelections(info);
        }
        map.put(dimensionType, rules);
      } else {
        map.put(dimensionType, memberSets);
      }
    }
    return map;
  }

  /**
   * Returns at once unless debug logging is on, so the per-set string building costs nothing
   * otherwise.
   */
  private void logMap(String msg, Map<DimensionType, MemberSet[]> ledgerInstanceMemberSetsWithDimensionsMap) {
    if (!LOG.isDebugEnabled()) {
      return;
    }

    LOG.debug(msg + " for ", region);
    for (Map.Entry<DimensionType, MemberSet[]> entry : ledgerInstanceMemberSetsWithDimensionsMap.entrySet()) {
      LOG.debug(" " + entry.getKey());
      for (MemberSet set : entry.getValue()) {
        LOG.debug("  " + set);
      }
    }
    LOG.debug("Ended " + msg);
  }

  private static TupleIndex tupleIndexOf(LedgerCell[] memberSets) {
    return TupleIndex.ofMapped(memberSets, MEMBER_TUPLE_FACTORY);
  }

  /**
   * Copies the arrays in the map's value order, which must match flattenMembers' order over the
   * same expander results. Example: {A: [3, 1], B: [5]} gives [3, 1, 5].
   */
  private static int[] concatIds(Map<DimensionType, int[]> indexes) {
    int[] arr = new int[countIds(indexes)];
    int pos = 0;
    for (int[] a : indexes.values()) {
      System.arraycopy(a, 0, arr, pos, a.length);
      pos += a.length;
    }
    return arr;
  }

  private static int countIds(Map<DimensionType, int[]> indexes) {
    int c = 0;
    for (int[] a : indexes.values()) {
      c += a.length;
    }
    return c;
  }

  /**
   * Keeps a null array as a null entry; ancestorKeys treats a null entry as having no ancestors.
   */
  private static Map<DimensionType, MemberSetVisitor[]> toVisitorMap(
      Map<DimensionType, MemberSet[]> map) {
    Map<DimensionType, MemberSetVisitor[]> result = new EnumMap<>(DimensionType.class);
    for (Map.Entry<DimensionType, MemberSet[]> entry : map.entrySet()) {
      DimensionType key = entry.getKey();
      MemberSet[] value = entry.getValue();
      if (value == null) {
        result.put(key, null);
      } else {
        MemberSetVisitor[] ms = new MemberSetVisitor[value.length];
        int pos = 0;
        for (MemberSet v : value) {
          ms[pos++] = v.visitor();
        }
        result.put(key, ms);
      }
    }
    return result;
  }

  /**
   * Concatenates the sets in the map's value order, so a set's position in the TupleIndex is its
   * bit position in queryGroup results. Example: {A: [m1, m2], B: [m3]} puts m1, m2, m3 at
   * positions 0, 1 and 2.
   */
  private static TupleIndex flattenMembers(Map<DimensionType, MemberSet[]> queryExpBins) {
    MemberSet[] msArray = new MemberSet[countMembers(queryExpBins)];
    int pos = 0;
    for (MemberSet[] ms : queryExpBins.values()) {
      System.arraycopy(ms, 0, msArray, pos, ms.length);
      pos += ms.length;
    }
    return TupleIndex.of(msArray);
  }

  private static int countMembers(Map<DimensionType, MemberSet[]> queryExpBins) {
    int c = 0;
    for (MemberSet[] memberSet : queryExpBins.values()) {
      c += memberSet.length;
    }
    return c;
  }

  @Override
  public Dependable getDependency(int i) {
    return parent;
  }

  @Override
  public int getDependencyCount() {
    return parent == null ? 0 : 1;
  }

  boolean isRoot() {
    return isRootFlag;
  }

  @Override
  Collection<ConstraintNode> getChildren() {
    return Collections.emptyList();
  }

  @Override
  VisitDecision getFlags(LedgerVisitor visitor) {
    visitor.onRow(this);
    return VisitDecision.CONTINUE;
  }

  @Override
  void applyConstraint(LedgerVisitor visitor) {

  }

  /**
   * Also registers this instance with the parent, so calling it twice with the same parent adds a
   * duplicate child entry.
   */
  void setParent(LocalLedgerInstance parent) {
    this.parent = parent;
    parent.addChild(this);
  }

  /**
   * Populates this instance from the given source.
   */
  void populate(LedgerSource source, LedgerSlotBinding rowAttribute) {
    LOG.debug("STARTED POPULATING LEDGER INSTANCE", region);
    // The source reads through the unexpanded member sets, not the expanded ones.
    source.read(scope, region, expandedRowMap, rowAttribute);
    PeriodConstraint eInfo = rowAttribute.loadValue();
    if (eInfo != null) {
      this.ledgerInfo = eInfo;
    }
    LOG.debug("ENDED POPULATING LEDGER INSTANCE", region);
  }

  /**
   * Sorts the line indexes by their non-primary columns so lines sharing an other-dimension key
   * sit next to each other, then opens lineCache once per group. When the key changes, the visitor
   * runs over the cached group before the cache is closed. The finally block flushes the last
   * group even if a cancellation exception escapes. Example: keys (a,x1), (a,x2), (b,x1) open
   * group a, cache two lines, then propagate and close a when b arrives.
   */
  void prepareRepublish() {
    int[] lineIndexes = computeLineIndexes();
    DimensionTupleLayout rootTuple = context.rootTuple;
    int[] otherColIndexes = rootTuple.getOtherIndices();

    IndexComparator iCompare =
        dimensionSet.arrayComparator(otherColIndexes);

    IndexSorter sort = new IndexSorter(lineIndexes.length);
    sort.sort(lineIndexes, iCompare);

    MemberIds prevOtherKey = null;
    Object token = null;
    PropagateVisitor visitor = new PropagateVisitor(this);
    try {
      int lastPos = 0;
      for (int pos : lineIndexes) {
        // Checks for cancellation once per batch.
        if (lastPos == 0) {
          Cancellation.check("LocalLedgerInstance.republish");
          lastPos = BATCH_SIZE;
        }
        lastPos--;
        MemberIds currOtherKey = dimensionSet.memberIdsOf(pos);
        // Starts a new group whenever the key differs from the previous one outside the primary
        // dimension.
        if (!rootTuple.equalsExcept(currOtherKey, prevOtherKey)) {
          if (token != null) {
            lineCache.visitAll(visitor);
            lineCache.close(token);
            token = null;
          }

          prevOtherKey = currOtherKey;
          token = lineCache.open(currOtherKey, true);
        }

        // Passing ensure false creates the line even if no member cell supplies it values.
        int index = rootTuple.getDimensionValue(currOtherKey);
        LedgerLine line = (LedgerLine) lineAt(currOtherKey, index, false);
        ensureDerivedLines(line);
      }
    } finally {
      if (token != null) {
        lineCache.visitAll(visitor);
        lineCache.close(token);
        token = null;
      }
    }
  }

  /**
   * Creates and caches the lines at each row member's position while the group is open. With
   * ensure true, positions without values produce no line.
   */
  private void ensureDerivedLines(DerivedLedgerLine line) {
    for (Member p : line.lineState.rowMembers) {
      int selectedPosition = p.position();
      lineAt(line.getMemberKey(), selectedPosition, true);
    }
  }

  /**
   * Must run before any method that reads lines, dimensionSet or lineCursor.
   */
  void prepareLines(LedgerMap intermediates, LedgerMap ls) {
    LOG.debug("STARTED PREPARING LEDGER LINES", region);
    lines = ls;
    dimensionSet = ls.getLayout();
    lineCursor = context.bundle.createCollector(intermediates);
    LOG.debug("ENDED PREPARING LEDGER LINES", region, "COUNT = ", lines.size());
  }

  /**
   * A top instance returns all occupied indexes. A child collects its occupied indexes and then
   * removes those that RemovalVisitor matches among the parent's lines.
   */
  private int[] computeLineIndexes() {
    if (parent == null) {
      return lines.occupiedIndexes();
    } else {
      // remove all items that are in the parent's lines, to get only published ones.
      final IntSetBuilder occupiedIndicesSet = new IntSetBuilder();
      lines.visitUntil((index, value) -> {
        occupiedIndicesSet.add(index);
        return false;
      });
      removeMatchingLines(occupiedIndicesSet);
      return occupiedIndicesSet.toArray();
    }
  }

  /**
   * Dereferences parent, so it is reached only from the parent branch of computeLineIndexes.
   */
  private void removeMatchingLines(IntSetBuilder occupiedIndicesSet) {
    ResolvedDimensionCache resolver = context.bindingCache.resolvedCache;
    LedgerLayout helper = context.helper;

    parent.getLines()
        .visitUntil(new RemovalVisitor(this, helper, resolver, occupiedIndicesSet));
  }

  /**
   * If lineCache holds the group, it first tries the cache by primary position. Otherwise it
   * builds the full key with replaceDimension and calls findLine. A found line is put back into
   * the cache only while the group is open. The result is null only when ensure is true and the
   * line has no values.
   */
  private DerivedLedgerLine lineAt(MemberIds otherGroup,
      int primaryIndex, boolean ensure) {

    boolean added = lineCache.contains(otherGroup);
    DerivedLedgerLine result = null;
    if (added) {
      result = lineCache.get(primaryIndex);
    }
    if (result == null) {
      result = findLine(context.rootTuple.replaceDimension(otherGroup,
          primaryIndex), ensure);
    }
    if (result != null && added) {
      lineCache.put(result);
    }
    return result;
  }

  /**
   * Retrieves the line with the given member key, creating it if it is not cached yet.
   */
  private DerivedLedgerLine getOrCreateLine(MemberIds currentKey) {
    // Passing ensure false to findLine means a line is always created or returned.
    return findLine(currentKey, false);
  }

  /**
   * @return line with specified currentKey.
   * It retrieves it from the cache, otherwise creates a new one.
   */
  DerivedLedgerLine findLine(MemberIds currentKey, boolean ensure) {
    DerivedLedgerLine line = linesByKey.get(currentKey);
    if (line == null) {
      IntSet valueSource = valueSourceFor(currentKey);
      if (ensure && valueSource.size() == 0) {
        return null;
      }
      line = createLine(currentKey, valueSource);
      linesByKey.put(currentKey, line);
    } else {
      if (ensure && line.indexSet.isEmpty()) {
        return null;
      }
    }
    return line;
  }

  @SuppressWarnings("PMD")
  private DerivedLedgerLine createLine(MemberIds currentKey,
      IntSet valueSource) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("  CREATING LINE :", currentKey);
    }
    // Protected-only resolution gives every line the largest period index; otherwise lineIndexOf
    // derives it from the protected and window regions.
    int periodIndex;
    if (context.resolver.isProtectedOnly()) {
      periodIndex = Integer.MAX_VALUE;
    } else {
      periodIndex = lineIndexOf(currentKey);
    }
    LedgerLayout helper = context.helper;
    Member primary = helper.primaryCell(currentKey);
    Member select = helper.secondCellFor(currentKey);
    Member derived = helper.secondaryCell(currentKey);

    // The slot is chosen from the key's dimension kind, the selected member's summary type and the
    // calculated and collapsed flags of the primary and selected members.
    LedgerBinding attribute =
        helper.openSlot(helper.resolveKindOf(currentKey),
            select.getSummaryType(),
            primary.isCalculated(), select.isCollapsed());

    IndexSet indexes = IndexSet.of(valueSource.toArray());
    // Readable slot types get a ReadableLedgerLine. All others get a plain LedgerLine. A nullable
    // cell type is always calculated, so it holds no values of its own.
    return !attribute.cellType.isNullable() ? new ReadableLedgerLine(this, context,
        currentKey, primary, select, derived, periodIndex, indexes, attribute)
        : new LedgerLine(this, context, currentKey, primary, select, derived,
        periodIndex, indexes, attribute);
  }

  /**
   * A line whose cell type is not summable does not aggregate, so it is passed to the callback
   * itself. Otherwise each ancestor key's line is passed, creating lines as needed.
   */
  void visitAncestors(DerivedLedgerLine line, ArrayCallback<DerivedLedgerLine> callback) {
    if (!line.getRules().isSummable()) {
      callback.process(line);
    } else {
      MemberIds otherKey = line.getMemberKey();
      // Each ancestor key gets a line created here if absent, so visiting ancestors grows
      // linesByKey.
      Set<MemberIds> ancestorCacheKeys = ancestorKeys(otherKey);
      if (LOG.isDebugEnabled()) {
        LOG.debug("# of ancestor keys for ", region, otherKey, ancestorCacheKeys.size());
      }
      for (MemberIds currOtherKey : ancestorCacheKeys) {
        DerivedLedgerLine parentRegionLine = getOrCreateLine(currOtherKey);
        callback.process(parentRegionLine);
      }
    }
  }

  /**
   * Closes the cache token in finally, so it is released even when the callback throws.
   */
  void visitDerived(DerivedLedgerLine line, ArrayCallback<DerivedLedgerLine> callback) {
    MemberIds otherKey = line.getMemberKey();
    Object token = lineCache.open(otherKey, false);
    try {
      doVisitDerived(line, callback);
    } finally {
      lineCache.close(token);
    }
  }

  /**
   * The membership check runs only with debug logging on. Each row member's position is looked up
   * with ensure true, so positions without values are skipped.
   */
  private void doVisitDerived(DerivedLedgerLine line, ArrayCallback<DerivedLedgerLine> callback) {
    if (LOG.isDebugEnabled()) {
      MemberIds otherKey = line.getMemberKey();
      if (!lineCache.contains(otherKey)) {
        throw new IllegalArgumentException("Given line is not a member of current siblings");
      }
    }

    for (Member p : line.lineState.rowMembers) {
      int selectedPosition = p.position();
      DerivedLedgerLine line1 = lineAt(line.getMemberKey(), selectedPosition, true);
      if (line1 != null) {
        callback.process(line1);
      }
    }
  }

  /**
   * Opens the cache group for the line's key around visitLinkedLines and closes it in finally.
   */
  void visitLinked(LedgerLine line, ArrayCallback<DerivedLedgerLine> callback) {
    MemberIds otherKey = line.getMemberKey();
    Object token = lineCache.open(otherKey, false);
    try {
      visitLinkedLines(line, callback);
    } finally {
      lineCache.close(token);
    }
  }

  /**
   * Puts the line into the open group first, so later lookups at its position return this same
   * instance. The line itself is processed before the lines at its column members' positions that
   * have values.
   */
  void visitLinkedLines(LedgerLine line,
      ArrayCallback<DerivedLedgerLine> callback) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("LINKED LINE :" + region + " " + line.getMemberKey());

      MemberIds otherKey = line.getMemberKey();
      if (!lineCache.contains(otherKey)) {
        throw new IllegalArgumentException("Given line is not a member of current siblings");
      }
    }
    if (lineCache.contains(line.getMemberKey())) {
      lineCache.put(line);
    }
    callback.process(line);
    for (Member p : line.lineState.colMembers) {
      int selectedPosition = p.position();
      DerivedLedgerLine line1 = lineAt(line.getMemberKey(), selectedPosition, true);
      if (line1 != null) {
        if (LOG.isDebugEnabled()) {
          LOG.debug("PROCESSING DERIVED LINE :" + region + " " + line1.getMemberKey());
        }
        callback.process(line1);
      }
    }
  }

  /**
   * Uses ensure false, so every page member position yields a line and the array length equals the
   * page member count.
   */
  DerivedLedgerLine[] derivedLinesOf(DerivedLedgerLine line) {
    MemberIds otherKey = line.getMemberKey();
    Object token = lineCache.open(otherKey, false);
    try {
      return collectDerivedLines(line);
    } finally {
      lineCache.close(token);
    }
  }

  private DerivedLedgerLine[] collectDerivedLines(DerivedLedgerLine line) {
    if (LOG.isDebugEnabled()) {
      MemberIds otherKey = line.getMemberKey();
      if (!lineCache.contains(otherKey)) {
        throw new IllegalArgumentException("Given line is not a member of current siblings");
      }
    }
    Member[] d = line.lineState.pageMembers;
    DerivedLedgerLine[] result = new DerivedLedgerLine[d.length];
    int pos = 0;
    for (Member p : d) {
      int selectedPosition = p.position();
      DerivedLedgerLine line1 = lineAt(line.getMemberKey(), selectedPosition, false);
      result[pos++] = line1;
    }
    return result;
  }

  /**
   * A null filter member means the line has no parent line, and null is returned.
   */
  DerivedLedgerLine parentLineOf(DerivedLedgerLine line) {
    Member c = line.lineState.filterMember;
    if (c == null) {
      return null;
    }
    int selectedPosition = c.position();
    return lineAt(line.getMemberKey(), selectedPosition, false);
  }

  /**
   * For a summary line, visits the lines with the same member key in the child instances.
   */
  void visitChildLines(DerivedLedgerLine pline,
      ArrayCallback<DerivedLedgerLine> callback) {
    if (!pline.isSummary()) {
      return;
    }

    // Reference optimization.
    if (children.length == 0) {
      return;
    }

    MemberIds mids = pline.getMemberKey();
    for (LocalLedgerInstance child : children) {
      DerivedLedgerLine cline = child.lineIfPresent(mids);
      if (cline != null) {
        callback.process(cline);
      }
    }
  }

  /**
   * Returns null for a top instance. Otherwise it fills the shared buffer with the line's member
   * ids and looks them up in the parent's layout.
   */
  ValueVector valuesAt(int lineIndex) {
    if (parent == null) {
      return null;
    }

    if (indexBuffer == null) {
      indexBuffer = new int[dimensionSet.capacity];
    }
    dimensionSet.fillIds(lineIndex, indexBuffer);
    return parent.valueAt(indexBuffer);
  }

  /**
   * For each parent line that is a summary and has no stored line at the same ids here, resets
   * this instance's protected line for that key. Keys outside the protected sets are skipped.
   */
  private void indexSiblingLines() {
    if (parent == null) {
      return;
    }

    parent.lines.forEachEntry((otherIndices, line) -> {
      // If the parent line is not a summary, then it does not need processing.
      MemberIds otherKey = MemberIds.fromArray(otherIndices);
      DerivedLedgerLine lineX = parent.getOrCreateLine(otherKey);
      if (lineX == null) {
        return;
      }
      if (!lineX.isSummary()) {
        return;
      }

      // no need to process stored lines.
      int lineIndex = dimensionSet.lookupIds(otherIndices);
      if (lineIndex != Integer.MIN_VALUE) {
        if (lines.get(lineIndex) != null) {
          return;
        }
      }
      DerivedLedgerLine protectedLine = lineIfProtected(otherKey);
      if (protectedLine == null) {
        return;
      }
      protectedLine.reset();
    });
  }

  /**
   * Integer.MIN_VALUE from lookupIds means the ids are not in this layout, so no value exists.
   */
  LedgerValue valueAt(int[] indicesXToY) {
    int index = dimensionSet.lookupIds(indicesXToY);
    if (index == Integer.MIN_VALUE) {
      return null;
    }

    return lines.get(index);
  }

  public LedgerMap getLines() {
    return lines;
  }

  DerivedLedgerLine getLineFor(MemberIds currentKey) {
    // Ensure true makes this return null for keys whose lines have no values.
    return findLine(currentKey, true);
  }

  /**
   * Only keys covered by the expanded member sets get a line; the others return null without
   * creating one.
   */
  private DerivedLedgerLine lineIfPresent(MemberIds otherKey) {
    if (!hasLine(otherKey)) {
      return null;
    }
    return getOrCreateLine(otherKey);
  }

  /**
   * Only keys covered by the protected member sets get a line.
   */
  DerivedLedgerLine lineIfProtected(MemberIds otherKey) {
    if (!isProtected(otherKey)) {
      return null;
    }
    return getOrCreateLine(otherKey);
  }

  /**
   * Copies the whole array on each add, so the array is never shared with an earlier state.
   */
  public void addChild(LocalLedgerInstance child) {
    LocalLedgerInstance[] temp = new LocalLedgerInstance[children.length + 1];
    System.arraycopy(children, 0, temp, 0, children.length);
    temp[temp.length - 1] = child;
    children = temp;
  }

  /**
   * Returns all possible ancestor keys for given MemberKey, collected by the
   * unexpanded member set visitors of its dimension type.
   */
  private Set<MemberIds> ancestorKeys(MemberIds otherKey) {
    DimensionType dim;
    dim = context.helper.resolveKindOf(otherKey);

    MemberSetVisitor[] loaderVisitors = expandedCellMap.get(dim);
    if (loaderVisitors == null || loaderVisitors.length == 0) {
      return Collections.emptySet();
    }

    TupleCollector<Set<MemberIds>> collector =
        new TupleCollector<>(new HashSet<>());

    for (MemberSetVisitor visitor : loaderVisitors) {
      visitor.visit(otherKey, collector);
    }
    return collector.results;
  }

  /**
   * A key matching one cell returns that cell's range as is; several matches are unioned and
   * interned. Example: matching cells with ranges {1,3} and {3,4} give the interned set {1,3,4}.
   * No match gives an empty set.
   */
  private IntSet valueSourceFor(MemberIds currentKey) {

    IntSet result = null;
    IntSetBuilder aggregated = null;

    BitSet set = memberSetsAll.queryGroup(currentKey);
    if (set == null) {
      return AbstractIntSet.empty();
    }
    for (int k = set.nextSetBit(0); k >= 0; k = set.nextSetBit(k + 1)) {
      LedgerCell memberSet = members[k];
      if (result == null) {
        result = memberSet.getRange();
      } else {
        if (aggregated == null) {
          aggregated = new IntSetBuilder();
          aggregated.addAll(result);
        }
        aggregated.addAll(memberSet.getRange());
      }
    }
    if (aggregated != null) {
      return tupleCache.intern(aggregated.build());
    }

    if (result != null) {
      return result;
    }
    return AbstractIntSet.empty();
  }

  /**
   * Example: leaf count 12 and matched protected indices 2 and 4 give offset 5, and the result is
   * max(5, window index). An offset of 12 or more is returned directly.
   */
  private int lineIndexOf(MemberIds otherKey) {
    int eCount = ledgerInfo.getLeafPeriodCount();
    int roOffset = rowIndexOffset(otherKey);
    if (roOffset >= eCount) {
      return roOffset;
    }

    return Math.max(roOffset, expandedIndexOf(otherKey));
  }

  /**
   * Gives 0 without strict mode. With it, the result is the smallest index among matched window
   * sets, or Integer.MAX_VALUE when none match.
   */
  private int expandedIndexOf(MemberIds otherKey) {
    if (!hasWindowRegion) {
      return 0;
    }
    int index = Integer.MAX_VALUE;
    BitSet iSet = windowRegionMemberSets.queryGroup(otherKey);
    if (iSet == null) {
      return index;
    }
    for (int k = iSet.nextSetBit(0); k >= 0; k = iSet.nextSetBit(k + 1)) {
      index = Math.min(index, windowRegionIndexes[k]);
    }
    return index;
  }

  /**
   * Gives 0 when no protected set matches; otherwise it is the largest matched index plus one, and
   * an empty match also yields 0.
   */
  private int rowIndexOffset(MemberIds otherKey) {
    BitSet cSet = protectedRegionMemberSets.queryGroup(otherKey);
    if (cSet == null) {
      return 0;
    }
    int offset = -1;
    for (int k = cSet.nextSetBit(0); k >= 0; k = cSet.nextSetBit(k + 1)) {
      offset = Math.max(offset, protectedRegionIndexes[k]);
    }
    return offset + 1;
  }

  final boolean hasLine(MemberIds otherKey) {
    return memberSetsExpanded.matchesGroup(otherKey);
  }

  private boolean isProtected(MemberIds otherKey) {
    return protectedMemberSets.matchesGroup(otherKey);
  }

  /**
   * Writes the key, the constraint and the line count, then each line through SetValueVisitor with
   * a buffer of dimensionSet.capacity ids.
   */
  void writeTo(LedgerConfigurer writer) {
    if (!context.scenarioSource.hasInitialContent) {
      throw new IllegalStateException("It's published. So it does not have initial content.");
    }

    writer.setKey(region);
    writer.setConstraint(ledgerInfo);

    int[] indexes = new int[dimensionSet.capacity];
    writer.setPeriodIndex(lines.size());
    lines.visitUntil(new SetValueVisitor(this, indexes, writer));
  }

  /**
   * Uses the same ordering as prepareRepublish but keeps every occupied index, even one the parent
   * also holds.
   */
  int[] getLineIndexes() {
    int[] indexes = lines.occupiedIndexes();
    int[] otherColIndexes = context.rootTuple.getOtherIndices();
    IndexComparator iCompare = dimensionSet.arrayComparator(otherColIndexes);

    IndexSorter sort = new IndexSorter(indexes.length);
    sort.sort(indexes, iCompare);
    return indexes;
  }

  void linkSiblings(LocalLedgerInstance p) {
    // SiblingLinker runs before CellLogger on the same pair of instances.
    new SiblingLinker(this, p).run();
    new CellLogger(this, p).execute2();
  }

  /**
   * First resets protected lines via indexSiblingLines, then ranks every line index. Lines are
   * processed from the highest rank down to 1, limited to the indexes from computeLineIndexes;
   * ranks of 0 or below are never processed. Example: ranks [2, 0, 1] process index 0 in pass 2
   * and index 2 in pass 1. The result is the callback's count.
   */
  int clearCells(ProgressListener destination,
      int sourceToTarget) {
    indexSiblingLines();

    int[] lineRanks = collectLineIds();
    if (lineRanks.length == 0) {
      return 0;
    }

    int max = maxValue(lineRanks);
    CountingCallback callback =
        new CountingCallback(cellSet.count(), destination, sourceToTarget);

    int pos = 0;
    BitSet allLines = toBitSet(computeLineIndexes());
    for (int i = max; i > 0; i--) {
      for (int lineIndex = 0; lineIndex < lineRanks.length; lineIndex++) {
        if (lineRanks[lineIndex] != i || !allLines.get(lineIndex)) {
          continue;
        }

        // Checks for cancellation on the first processed line and then once every BATCH_SIZE
        // lines.
        if (pos == 0) {
          Cancellation.check("LocalLedgerInstance.clear");
          pos = BATCH_SIZE;
        }
        pos--;

        LedgerLine line =
            (LedgerLine) getOrCreateLine(dimensionSet.memberIdsOf(lineIndex));
        if (line == null) {
          continue;
        }
        callback.startLine();
        visitLinked(line, callback);
      }
    }
    return callback.count;
  }

  /**
   * The array has one slot per layout key, and each line's computeRank writes into it. Slots no
   * line writes stay 0, and clearCells never processes them.
   */
  private int[] collectLineIds() {
    int capacity = dimensionSet.maxKeys();
    int[] rankArray = new int[capacity];
    for (int i = 0; i < capacity; i++) {
      LedgerLine line =
          (LedgerLine) getOrCreateLine(dimensionSet.memberIdsOf(i));
      if (line != null) {
        line.computeRank(rankArray);
      }
    }
    return rankArray;
  }

  /**
   * Returns Integer.MIN_VALUE for an empty array, which clearCells avoids by returning early.
   */
  private int maxValue(int[] rankArray) {
    int max = Integer.MIN_VALUE;
    for (int r : rankArray) {
      if (r > max) {
        max = r;
      }
    }
    return max;
  }

  private BitSet toBitSet(int[] lineIndexes) {
    BitSet allLines = new BitSet();
    for (int lineIndex : lineIndexes) {
      allLines.set(lineIndex);
    }
    return allLines;
  }

}
