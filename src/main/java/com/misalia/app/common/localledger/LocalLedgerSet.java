/*
 * Keeps a ledger set in memory through a fixed life cycle: configure regions and flags, populate
 * from a LedgerSource, publish, then reflect the cells back to a source or copy them into another
 * set. The configuration setters throw once state.populated is set. endBatch builds the access
 * rule and one LedgerIndex per ledger, reads the source into dataSet, and keeps a snapshot in
 * populatedData. setAutoCommit transforms every index under a publish ticket. Reflection, replay,
 * label reloading and processing walk the indexes with LedgerVisitor subclasses through
 * matchConstraint, and the shared LedgerSetState carries flags that every per-ledger context also
 * holds.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.value.Sign;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.ExpressionContext2;
import com.misalia.app.common.textexp.ParticipantLabelFunction;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.codec.Task;
import com.misalia.basis.util.codec.Tasks;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Ledger set held in memory, populated from a {@link LedgerSource} and published back to it.
 */
public final class LocalLedgerSet extends ConstraintNode implements LedgerView2 {

    /**
     * Display names of the four expression kinds, each given in English and Japanese, used to
     * title the expression contexts below.
     */
    static public final LocalizedString maskExpression = LocalizedString.of(
            new String[][] {
                    {"en", "Mask Expression"},
                    {"ja", "マスク条件式"}
            });
    static public final LocalizedString localMaskExpression = LocalizedString.of(
            new String[][] {
                    {"en", "Local Mask Expression"},
                    {"ja", "ローカルマスク条件式"}
            });
    static public final LocalizedString readPermissionExpressionLabel = LocalizedString.of(
            new String[][] {
                    {"en", "Read Permission Expression"},
                    {"ja", "読み取り許可領域定義式"}
            });
    static public final LocalizedString writePermissionExpressionLabel = LocalizedString.of(
            new String[][] {
                    {"en", "Write Permission Expression"},
                    {"ja", "書き込み許可領域定義式"}
            });
    /**
     * The global mask context accepts the period and view labels and offers no functions.
     */
    static public final ExpressionContext maskExpressionType = new ExpressionContext2(
            maskExpression, Arrays.asList(DimensionUtil.period, DimensionUtil.view), Collections.emptyMap(), false);
    static public final ExpressionContext localMaskExpressionType;
    static public final ExpressionContext readPermissionExpressionType;
    static public final ExpressionContext writePermissionExpressionType;

    static {
        // One raw map offering the participant label function, shared by the three contexts built
        // in this block.
        Map functionMap = new HashMap<>();
        functionMap.put(ParticipantLabelFunction.NAME, ParticipantLabelFunction.INSTANCE);
        localMaskExpressionType = new ExpressionContext2(
                localMaskExpression, Collections.emptySet(), functionMap, true);

        // The read and write permission contexts accept the same labels as the global mask
        // context, while the local mask context accepts none.
        List<Label> supportedLabels = Arrays.asList(DimensionUtil.period, DimensionUtil.view);
        readPermissionExpressionType = new ExpressionContext2(
                readPermissionExpressionLabel, supportedLabels, functionMap, true);
        writePermissionExpressionType = new ExpressionContext2(
                writePermissionExpressionLabel, supportedLabels, functionMap, true);
    }

    static private final Class<LocalLedgerSet> thisClass = LocalLedgerSet.class;
    static final LocalizedName LOGGER = new LocalizedName(thisClass);
    private static final MessageLogger reflectorClassInfo = new MessageLogger(LocalLedgerSet.class, LogMessageIds.logger);
    /**
     * Used for both the read and the write permission expression by the shortest constructor.
     */
    private static final TextExpression2 defaultKey = TextExpression2.of("1");

    private final LedgerRegistry metadata;

    private final LedgerBindingCache dataWrapper;

    private final SignResolver regionResolver;

    /**
     * Handed to every LocalLedgerContext that createCellMap builds, so the flags and the version
     * stored here are shared with the per-ledger indexes.
     */
    private final LedgerSetState state = new LedgerSetState();

    private final LedgerSource dataSource;
    private final LedgerPath regionFilter;
    private final Label ledgerLabel;
    private final LabelList memberTuple;

    private final TextExpression2 readPermissionExpression;

    private final TextExpression2 writePermissionExpression;

    private final Expression expression;

    /**
     * All regions; createCellMap makes one index for each distinct ledger label found here.
     */
    private final List<LedgerSpec> regions = new ArrayList<>();

    /**
     * Filtered per ledger like the regions; replaceLines swaps the whole list.
     */
    private final List<LedgerSpec> windowRegions = new ArrayList<>();

    /**
     * Filtered per ledger like the regions; removeLines swaps the whole list.
     */
    private final List<LedgerSpec> protectedRegions = new ArrayList<>();

    private boolean windowRegionsEnabled;
    private TextExpression2 maskParams;
    private LabelList maskTuple;
    /**
     * Built by startBatch before ledgerSetMap, because each ledger context is given this rule.
     */
    private LedgerResolver cellSource;
    /**
     * Null until startBatch runs; cellKeys then builds a temporary map rather than storing one.
     */
    private Map<Label, LedgerIndex> ledgerSetMap;
    /**
     * Publishing, discarding and label reloading each run between acquire and release of a ticket
     * from this controller.
     */
    final PublishController publishControl = new PublishController(this);
    private final MatchingTupleCollectorFactory cellPolicy;

    private boolean protectedFlag;

    private boolean generationUpdated;
    private boolean executeFlag;
    private boolean noExecuteFlag;
    private boolean writeControlDisabled;
    private RowVisitor collector;

    /**
     * Baseline for isEmpty, moved only by setFrozen.
     */
    private int lastKnownState = state.version;

    private LocalLedger dataSet;
    private LocalLedger populatedData;
    /**
     * Counts taken from the source while populating, compared again by generationChanged.
     */
    private LedgerCounts sourceFingerprint;

    /**
     * Static, so one mode governs hasChangedByMode in every instance.
     */
    private static WriteScope reflectMode = WriteScope.GENERATION_AND_CONTENT;

    public LocalLedgerSet(LedgerRegistry metadata, LedgerSource dataSource, Expression expression) {
        this(metadata, dataSource, defaultKey, defaultKey, null, SortedTuple.EMPTY, null, expression);
    }

    public LocalLedgerSet(LedgerRegistry metadata, LedgerSource dataSource, TextExpression2 readPermissionExpression, TextExpression2 writePermissionExpression, LabelList memberTuple, Expression expression) {
        this(metadata, dataSource, readPermissionExpression, writePermissionExpression, null, memberTuple, null, expression);
    }

    /**
     * Creates a ledger set over the given source. The label and the partition may be null.
     */
    public LocalLedgerSet(LedgerRegistry metadata, LedgerSource dataSource, TextExpression2 readPermissionExpression, TextExpression2 writePermissionExpression, Label label, LabelList memberTuple, LedgerPath regionFilter, Expression expression) {
        // The label, the partition and the member tuple are not checked and may be null.
        ArrayUtil.checkNotNull(metadata, thisClass, "LocalLedgerSet", "metadata");
        ArrayUtil.checkNotNull(dataSource, thisClass, "LocalLedgerSet", "dataSource");
        ArrayUtil.checkNotNull(readPermissionExpression, thisClass, "LocalLedgerSet", "readPermissionExpression");
        ArrayUtil.checkNotNull(writePermissionExpression, thisClass, "LocalLedgerSet", "writePermissionExpression");

        // ledgerLabel can be null.

        this.metadata = metadata;
        // The binding cache and the sign resolver are built from the same metadata once and kept
        // for the life of the set.
        dataWrapper = new LedgerBindingCache(new ResolvedDimensionCache(metadata));
        regionResolver = new SignResolver(metadata);
        this.dataSource = dataSource;
        cellPolicy = MatchingTupleCollector.FACTORY;
        this.readPermissionExpression = readPermissionExpression;
        this.writePermissionExpression = writePermissionExpression;
        this.ledgerLabel = label;
        this.memberTuple = memberTuple;
        this.regionFilter = regionFilter;
        this.expression = expression;
    }

    @Override
    public int size() {
        // Reports the shared state's version counter.
        return state.version;
    }

    @Override
    public boolean isSorted() {
        return state.sorted;
    }

    @Override
    public void setSorted(boolean isSorted) {
        state.sorted = isSorted;
    }

    @Override
    public void setHidden(boolean isHidden) {
        state.hidden = isHidden;
    }

    @Override
    public void setOptions(CellConstants options) {
        state.options = options;
    }

    @Override
    public LabelList getDimensionTuple() {
        return memberTuple;
    }

    @Override
    public TextExpression2 getTextFormat() {
        return readPermissionExpression;
    }

    @Override
    public TextExpression2 getTextStyle() {
        return writePermissionExpression;
    }

    /**
     * Binds the expression and tuple used for the local mask.
     */
    @Override
    public void bindContext(TextExpression2 entry, LabelList tuple) {
        maskParams = entry;
        maskTuple = tuple;
    }

    @Override
    public LedgerPath getPartition() {
        return regionFilter;
    }

    @Override
    public Label getLabel() {
        return ledgerLabel;
    }

    @Override
    public void addLines(Collection<LedgerSpec> regions) {
        if (state.populated) {
            throw new IllegalStateException("Can not set regions after being populated.");
        }
        // Appends, so repeated calls add up and duplicates are kept; collectRegionKeys later folds
        // them into one label each.
        this.regions.addAll(regions);
    }

    @Override
    public List<LedgerSpec> getAllLines() {
        return Collections.unmodifiableList(regions);
    }

    @Override
    public void reset() {
        if (state.populated) {
            throw new IllegalStateException("Window regions can not be enabled after ledger set is populated.");
        }
        // Turns on window regions; the flag reaches every ledger context built afterwards.
        windowRegionsEnabled = true;
    }

    @Override
    public boolean isModified() {
        return windowRegionsEnabled;
    }

    @Override
    public void replaceLines(List<LedgerSpec> windowRegions) {
        if (state.populated) {
            throw new IllegalStateException("Can not set window regions after being populated.");
        }
        // Clears before adding, so each call replaces the earlier list.
        this.windowRegions.clear();
        this.windowRegions.addAll(windowRegions);
    }

    @Override
    public List<LedgerSpec> getLines() {
        return Collections.unmodifiableList(windowRegions);
    }

    /**
     * Replaces the protected regions. Only allowed before population.
     */
    @Override
    public void removeLines(List<LedgerSpec> list) {
        if (state.populated) {
            throw new IllegalStateException("Can not set protected regions after being populated.");
        }
        protectedRegions.clear();
        protectedRegions.addAll(list);
    }

    @Override
    public List<LedgerSpec> getPendingLines() {
        return Collections.unmodifiableList(protectedRegions);
    }

    @Override
    public Sign resolveSubtotal(LabelList tuple) {
        if (regionResolver == null) {
            throw new IllegalStateException("Region not set.");
        }

        return regionResolver.signOf(tuple);
    }

    /**
     * Marks this ledger set as protected. Only allowed before population.
     */
    @Override
    public void flush() {
        if (state.populated) {
            throw new IllegalStateException("A LocalLedgerSet can not be protected after populated.");
        }
        protectedFlag = true;
    }

    /**
     * Returns whether this ledger set is protected.
     *
     * @see #flush
     */
    @Override
    public boolean isLoaded() {
        return protectedFlag;
    }

    /**
     * Disables write control. Only allowed before population.
     */
    @Override
    public void refresh() {
        if (state.populated) {
            throw new IllegalStateException("Write control of a LocalLedgerSet can not be disabled after populated.");
        }
        writeControlDisabled = true;
    }

    @Override
    public void setReadOnly(boolean isFreeze) {
        publishControl.freeze(isFreeze);
    }

    /**
     * Populates and publishes this ledger set.
     */
    @Override
    public void commit() {
        // Repopulates, publishes, and then discards, since false is passed on.
        setSilent(false);
    }

    @Override
    public void setSilent(boolean isSilent) {
        // endBatch repopulates first, because setAutoCommit accepts only a populated, unpublished
        // set; with true the discard step is skipped.
        endBatch();
        setAutoCommit(isSilent);
    }

    @Override
    public void compact() {
        if (state.populated) {
            throw new IllegalStateException("Can not execute for populated ledger set.");
        }
        executeFlag = true;
    }

    @Override
    public void sort() {
        if (state.populated) {
            throw new IllegalStateException("Can not execute for populated ledger set.");
        }
        noExecuteFlag = true;
    }

    /**
     * Returns the source's snapshot of the cells of this ledger set.
     *
     * @return EMPTY instance if the source has no snapshot.
     */
    @Override
    public BalanceSet getSnapshot() {
        // A disabled source yields the empty set without building any keys.
        if (!dataSource.isEnabled()) {
            return BalanceSet.EMPTY;
        }
        return dataSource.balancesFor(cellKeys());
    }

    @Override
    public void startBatch() {
        // Returns at once when already prepared, so a rule and map built by an earlier call are
        // kept as they are.
        if (state.prepared) {
            return;
        }

        cellSource = createCellSource();
        ledgerSetMap = createCellMap();
        state.prepared = true;
    }

    @Override
    public void endBatch() {
        // Clears the old state so that population starts fresh even on a set that was already
        // published.
        state.populated = false;
        state.published = false;
        dataSet = null;
        populatedData = null;
        // The protected flag can only be turned on here, and it is updated before startBatch so
        // that createCellSource sees a read-only source.
        protectedFlag = protectedFlag || dataSource.isReadOnly();
        generationUpdated = dataSource.isGenerationUpdated();
        startBatch();

        // Cleared so that the next endBatch or startBatch builds a new rule and map.
        state.prepared = false;
        // The source is told which keys to load before it is opened.
        dataSource.setKeys(cellKeys());
        dataSet = new LocalLedger();
        dataSource.open();
        try {
            sourceFingerprint = dataSource.getCounts();
            for (LedgerIndex line : ledgerSetMap.values()) {
                line.populate(dataSource, dataSet);
            }
            // Keeps an unchanged copy of what was read, which publishing and contentChanged later
            // use.
            populatedData = dataSet.snapshotValues();
        } finally {
            // The source is closed even when reading fails; state.populated then stays false.
            dataSource.close();
        }
        state.populated = true;
    }

    private Set<LedgerKey> collectCells(Collection<LedgerIndex> lineList) {
        // A set, so a key shared by two indexes appears once.
        return lineList.stream().flatMap(line -> line.keys().stream()).collect(Collectors.toSet());
    }

    private Set<LedgerKey> cellKeys() {
        // Falls back to a map built on the spot when none is stored yet.
        return collectCells(Objects.requireNonNullElseGet(ledgerSetMap, this::createCellMap).values());
    }

    @Override
    public void copyFrom(LocalLedger dataSet) {
        // Reads the source again into the given ledger through the same indexes; contentChanged
        // uses this to compare.
        if (!state.populated) {
            throw new IllegalStateException("Cannot reload() before populate().");
        }
        dataSource.open();
        try {
            for (LedgerIndex alloc : ledgerSetMap.values()) {
                alloc.populate(dataSource, dataSet);
            }
        } finally {
            dataSource.close();
        }
    }

    @Override
    public boolean isHidden() {
        return state.published;
    }

    @Override
    public void rollback() {
        // Publishes and then discards.
        setAutoCommit(false);
    }

    @Override
    public void setAutoCommit(boolean isPublished) {
        if (!state.populated) {
            throw new IllegalStateException("Cells can be published only after ledger set is populated.");
        }
        if (state.published) {
            throw new IllegalStateException("Cells can not be published more than once.");
        }

        // Acquired with true here, as for label reloading; discard and validate pass false.
        Object ticket = publishControl.acquire(true);
        try {
            for (LedgerIndex line : ledgerSetMap.values()) {
                line.transform(populatedData, dataSet);
            }
        } finally {
            publishControl.release(ticket);
        }
        // Set only when every index transformed without an exception, so a failed publish can be
        // retried.
        state.published = true;
        if (isPublished) {
            return;
        }
        discard();
    }

    @Override
    public void discard() {
        // Precondition: the set must have been published.
        if (!state.published) {
            throw new IllegalStateException("Cells can not be published before republished.");
        }
        Object ticket = publishControl.acquire(false);
        try {
            // A frozen controller keeps every index open.
            if (!publishControl.isFrozen()) {
                for (LedgerIndex line : ledgerSetMap.values()) {
                    line.closeAll();
                }
            }
        } finally {
            publishControl.release(ticket);
        }
    }

    @Override
    public LedgerTransaction openTransaction(String reason, boolean txMode) {
        return this.openTransactionWithOptions(reason, ProgressListener.NONE, txMode);
    }

    @Override
    public LedgerTransaction openTransactionWithOptions(String reason, ProgressListener options, boolean isCommitted) {
        return openTransactionFull(reason, options, isCommitted, false);
    }

    @Override
    public LedgerTransaction openTransactionFull(String reason, ProgressListener options, boolean isCommitted, boolean isCommitEnabled) {

        // The reflection runs at once; the committer only wraps the finished transaction.
        LedgerTransaction tx = reflectInternal(reason, options, isCommitted);
        return new GuardedCommitter(this, dataSource, tx, reason, options, isCommitEnabled);
    }

    private LedgerTransaction reflectInternal(String reason, ProgressListener options, boolean isCommitted) {
        if (!state.published) {
            throw new IllegalStateException("A ledger set which is not published is not reflectable.");
        }

        // The source is limited to the keys of the populated snapshot before any sink is opened.
        dataSource.setKeys(populatedData.getTagKeys());

        LedgerTransaction transaction;
        // True picks the filtered walk with progress messages; false walks every row, and the
        // progress listener is then unused.
        if (isCommitted) {
            transaction = reflectWithFilter(reason, options);
        } else {
            transaction = reflectAll(reason);
        }

        return transaction;
    }

    public static void setReflectMode(WriteScope mode) {
        // A null mode restores the default, which needs both kinds of change.
        reflectMode = ArrayUtil.firstNonNull(mode, WriteScope.GENERATION_AND_CONTENT);
    }

    final boolean hasChangedByMode() {
        switch (reflectMode) {
            case GENERATION:
                return generationChanged();
            case CONTENT:
                return contentChanged();
            case GENERATION_AND_CONTENT:
                // Both must hold, and && skips the content check, which reads the source again,
                // when the generation counts are unchanged.
                return generationChanged() && contentChanged();

            default:
                // Reached only for an enum constant this switch does not handle.
                throw new IncompatibleClassChangeError();
        }
    }

    private boolean generationChanged() {
        return !ArrayUtil.isEqual(sourceFingerprint, dataSource.getCounts());
    }

    private boolean contentChanged() {
        // Fills a copy of the snapshot totals from the source and compares it with the snapshot;
        // copyFrom throws unless the set is populated.
        final LocalLedger tempData = populatedData.snapshotTotals();
        copyFrom(tempData);
        return !tempData.sameContentAs(populatedData);
    }

    private LedgerTransaction reflectWithFilter(String reason, ProgressListener options) {
        final LedgerCellSink sink = dataSource.newCursor(reason);
        final FilteredRowReflector updater = new FilteredRowReflector(this, sink, options);
        dispatch(updater);
        return sink.getTransaction();
    }

    private LedgerTransaction reflectAll(String reason) {
        final LedgerCellSink sink = dataSource.newCursor(reason);
        final AllRowReflector updater = new AllRowReflector(this, sink);
        dispatch(updater);
        return sink.getTransaction();
    }

    @Override
    public boolean isEmpty() {
        // True once the version differs from the baseline: with version 5, setFrozen(true) stores
        // 4 and this returns true, while setFrozen(false) stores 5 and this returns false until
        // the version moves.
        return state.version != lastKnownState;
    }

    @Override
    public void setFrozen(boolean includingLatest) {
        if (includingLatest) {
            lastKnownState = state.version - 1;
        } else {
            lastKnownState = state.version;
        }
    }

    @Override
    public LocalLedger getLedger() {
        // A fresh ledger carrying the protected flag, filled by replaying this set.
        final LocalLedger memento = new LocalLedger(protectedFlag);
        replay(new LedgerBuilder(memento));
        return memento;
    }

    @Override
    public LedgerDataHolder getState() {
        final LedgerDataHolderBuilder memento = new LedgerDataHolderBuilder();
        replay(memento);
        return memento.build();
    }

    /**
     * Feeds the internal state of this ledger set to the given configurer.
     */
    void replay(LedgerConfigurer consumer) {
        if (!state.populated) {
            throw new IllegalStateException("This ledger set is not populated.");
        }

        // Before publishing, the snapshot is replayed directly; after publishing, each instance
        // writes itself through CellReplayer.
        if (!state.published) {
            for (LedgerKey dk : populatedData.getTagKeys()) {
                final PeriodConstraint region = populatedData.getTag(dk);
                // A key without a constraint is skipped entirely, while a key whose lines are
                // missing or empty still gets setKey and setConstraint but no period index or
                // read-only call.
                if (region == null) {
                    continue;
                }

                consumer.setKey(dk);
                consumer.setConstraint(region);

                LedgerMap line = populatedData.getLinesFor(dk);
                if (line == null) {
                    continue;
                }
                if (line.size() == 0) {
                    continue;
                }

                // The line count goes out before the entries, which are passed on one at a time.
                consumer.setPeriodIndex(line.size());
                line.forEachEntry(consumer::putAt);
                // This path repeats setReadOnly for each key written, while the published path
                // calls it once before the walk.
                consumer.setReadOnly(protectedFlag);
            }
        } else {
            final CellReplayer updater = new CellReplayer(this, consumer);
            consumer.setReadOnly(protectedFlag);
            dispatch(updater);
        }
    }

    /**
     * Returns value cell of specified coordinate.
     *
     * @return null if no applicable cell found.
     */
    @Override
    public LedgerView lookupCell(LedgerCellId id) {
        return lookupCellByLabel(id.getLabel(), id.getMemberTuple());
    }

    /**
     * Returns value cell of specified coordinate.
     *
     * @return null if no applicable cell found.
     */
    @Override
    public LedgerView lookupCellByLabel(Label label, LabelList memberTuple) {
        if (!state.populated) {
            throw new IllegalStateException("A LocalLedgerSet must be populated before used.");
        }

        ArrayUtil.checkNotNull(label, thisClass, "cell", "ledgerLabel");
        ArrayUtil.checkNotNull(memberTuple, thisClass, "cell", "memberTuple");

        // A ledger label without an index yields null, not an exception.
        LedgerIndex line = ledgerSetMap.get(label);
        if (line == null) {
            return null;
        }
        return line.read(memberTuple);
    }

    /**
     * Sets the visitor that {@link #process()} hands the lines to; null for none.
     */
    public void setCollector(RowVisitor collector) {
        this.collector = collector;
    }

    /**
     * Hands each line of the populated set to the collector, with the label of its ledger and its
     * keys; without a collector nothing is visited.
     */
    public void process() {
        if (!state.populated) {
            throw new IllegalStateException("A LocalLedgerSet must be populated before used.");
        }
        // Read once, so the same visitor gets onStart, every row and onEnd.
        final RowVisitor visitor = collector;
        if (visitor == null) {
            return;
        }
        visitor.onStart();
        dispatch(new LedgerVisitor() {
            @Override
            void onRow(LocalLedgerInstance region) {
                for (DerivedLedgerLine line : region.linesByKey.values()) {
                    // Each derived line becomes one row, tagged with its ledger's label and with
                    // the responsibility keys built from its line tag.
                    visitor.onRow(LocalLedgerSet.this, region.region.getLedger(),
                            ResponsibilityKeys.of(line.getLineTag()));
                }
                // Called after the rows of each instance, so every instance gets a flush, even one
                // with no lines.
                visitor.onFlush();
            }
        });
        visitor.onEnd();
    }

    /**
     * Whether the set is locked: frozen by {@link #lock()} or {@link #setReadOnly(boolean)}.
     */
    public boolean isLocked() {
        return publishControl.isFrozen();
    }

    /**
     * Locks the set, as {@code setReadOnly(true)} does.
     */
    public void lock() {
        setReadOnly(true);
    }

    @Override
    public void applyTag(LedgerSource source) {
        // Imports with the fixed reason "test" and no progress reporting.
        importLedger("test", source, ProgressListener.NONE);
    }

    @Override
    public void importLedger(String reason, LedgerSource source, ProgressListener options) {
        if (!this.state.published) {
            throw new IllegalStateException("A LocalLedgerSet must be published before used.");
        }

        // A new, unpopulated set over the other source with the same configuration, so the region
        // setters below do not throw.
        LocalLedgerSet sourceData = new LocalLedgerSet(metadata, source, readPermissionExpression, writePermissionExpression, ledgerLabel, memberTuple, regionFilter, expression);
        sourceData.setSorted(this.state.sorted);
        sourceData.setHidden(this.state.hidden);
        if (this.windowRegionsEnabled) {
            // Window regions are turned on only when they are on here.
            sourceData.reset();
        }
        sourceData.replaceLines(windowRegions);
        sourceData.removeLines(protectedRegions);
        sourceData.addLines(regions);
        // Copies this published set into the new one with copiesMissingLedgerLabel on, running the
        // task to completion.
        dispatch(createReportWithOptions(sourceData, reason, options, true));
    }

    private void dispatch(Task task) {
        Tasks.runToCompletion(task);
    }

    /** Walks this ledger set, its ledgers and their rows with the visitor. */
    private void dispatch(LedgerVisitor visitor) {
        matchConstraint(visitor);
    }

    @Override
    public Task createReport(LedgerView2 targetData, String entry) {
        return createReportWithOptions(targetData, entry, ProgressListener.NONE, false);
    }

    @Override
    public Task createReportWithOptions(LedgerView2 targetData, String reason, ProgressListener options, boolean copiesMissingLedgerLabel) {
        LOGGER.log("createReflector STARTED.");

        // Every destination must be a LocalLedgerSet, or the cast throws ClassCastException.
        final LocalLedgerSet target = (LocalLedgerSet) targetData;
        if (!this.state.published) {
            throw new IllegalStateException("Source LedgerSet must be published before used.");
        }
        if (target.state.populated) {
            throw new IllegalStateException("Destination LedgerSet must not be populated before used.");
        }

        return new DataReflectionTask(this, reflectorClassInfo, copiesMissingLedgerLabel, targetData, target, reason, options);
    }

    LocalLedgerInstance findCell(LedgerKey dk) {
        // The key's ledger label selects the index, and the key then selects the instance; either
        // lookup may give null.
        final LedgerIndex line = ledgerSetMap.get(dk.getLedger());
        if (line == null) {
            return null;
        }
        return line.columns.get(dk);
    }

    @Override
    public void assignOwner(Label label, ProgressListener options) {
        if (!state.published) {
            throw new IllegalStateException("Source LedgerSet must be published before used.");
        }

        // The reload runs while holding a ticket acquired with true, as publishing does.
        final Object ticket = publishControl.acquire(true);
        try {
            dispatch(new LabelReloader(this, label, options));
        } finally {
            publishControl.release(ticket);
        }
    }

    @Override
    public LedgerRegistry getSource() {
        return metadata;
    }

    @Override
    public void addListener(LedgerUpdater eventHandler) {
        publishControl.register(eventHandler);
    }

    @Override
    public void removeListener(LedgerUpdater eventHandler) {
        publishControl.unregister(eventHandler);
    }

    @Override
    public void validate() {
        // Takes a ticket and returns it at once.
        Object ticket = publishControl.acquire(false);
        publishControl.release(ticket);
    }

    @Override
    Collection<LedgerIndex> getChildren() {
        // matchConstraint walks these, so a walk needs ledgerSetMap, which startBatch or endBatch
        // provides.
        return ledgerSetMap.values();
    }

    @Override
    VisitDecision getFlags(LedgerVisitor visitor) {
        return visitor.checkStore(this);
    }

    @Override
    void applyConstraint(LedgerVisitor visitor) {
        visitor.applyStore(this);
    }

    private LedgerResolver createCellSource() {
        // The read region is always built and always applies.
        LineCriteria readCellRegion = LineCriteria.create(this.metadata, readPermissionExpressionType, this.readPermissionExpression, this.regionFilter, this.ledgerLabel, this.memberTuple, false);

        if (writeControlDisabled) {
            // With write control disabled, only the read region governs the cells.
            return new ProtectedReadRule(readCellRegion);
        }

        // An application without a mask expression (a blank one, as a new application has) masks no cell.
        LineCriteria maskCellRegion = LineCriteria.create(metadata, maskExpressionType, TextExpression2.normalize(metadata.getOptions()), false);
        LineCriteria writeCellRegion = LineCriteria.create(metadata, writePermissionExpressionType, this.writePermissionExpression, this.regionFilter, this.ledgerLabel, this.memberTuple, false);

        // The local mask applies only when a mask expression has been bound.
        LineCriteria localCellRegion =
                (maskParams == null) ? null : LineCriteria.create(metadata, localMaskExpressionType, maskParams, maskTuple, this.regionFilter, this.ledgerLabel, this.memberTuple, false);
        // Combines the protected flag, the local mask (null when unbound), the global mask, the
        // read region and the write region.
        return new CompositeAccessRule(this.protectedFlag, localCellRegion, maskCellRegion, readCellRegion, writeCellRegion);
    }

    private Map<Label, LedgerIndex> createCellMap() {
        // Only labels found in the main regions get an index; a label that appears only among the
        // window or protected regions gets none.
        final Collection<Label> labels = collectRegionKeys(this.regions);
        final Map<Label, LedgerIndex> allocMap = new HashMap<>();

        // The last period setting, shared by every ledger context.
        final PeriodConstraint periodList = metadata.getSettings().last();

        for (final Label label : labels) {

            final List<LedgerSpec> regionList = filterRegions(regions, label);

            final List<LedgerSpec> loadRegionList = filterRegions(windowRegions, label);

            final List<LedgerSpec> protectedRegionList = filterRegions(protectedRegions, label);

            if (metadata.getLedger(label) == null) {
                // Each label must name a ledger known to the metadata; one unknown label fails the
                // whole build.
                throw new IllegalArgumentException("Ledger \"" + label + "\" not in METADATA.");
            }

            // Each context takes the current cellSource and flags, so later flag changes do not
            // reach an index already built.
            final LocalLedgerContext context = new LocalLedgerContext(label, metadata, dataWrapper,
                    state, cellSource, windowRegionsEnabled, generationUpdated, executeFlag, noExecuteFlag, periodList, publishControl, cellPolicy,
                    ledgerLabel, memberTuple, expression);
            allocMap.put(label, new LedgerIndex(context, regionList, loadRegionList, protectedRegionList));
        }

        return allocMap;
    }

    private static Set<Label> collectRegionKeys(List<LedgerSpec> regions) {
        Set<Label> labels = new HashSet<>();

        for (LedgerSpec spec : regions) {
            labels.add(spec.getLedger());
        }

        return labels;
    }

    private static List<LedgerSpec> filterRegions(List<LedgerSpec> regions, Label label) {
        final List<LedgerSpec> regionList = new ArrayList<>();
        for (final LedgerSpec r : regions) {
            // Keeps the input order and compares labels with sameAs.
            if (!label.sameAs(r.getLedger())) {
                continue;
            }

            regionList.add(r);
        }
        return regionList;
    }
}
