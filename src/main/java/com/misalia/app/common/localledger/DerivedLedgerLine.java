/*
 * Keeps one ledger line, keyed by a member tuple, whose values live in its CalcRule (valueStore)
 * and not in the line itself. Line protection is worked out once, on first use, from member flags,
 * cell rules, rule coverage, lenient mode and resolver access. getCellStatus then narrows it for
 * each cell by mask rules, closed periods, the boundary, the index set and default protection. A
 * numeric write goes through setValue, then either distributeValue or writeValue, then
 * getWritableLine, and ends in updateValue or distributeToMembers. reflectTo and applyReflection
 * copy values between lines over ranges collected from the index set. With expanded row dimensions
 * the line also derives related member tuples for aggregate and child lines.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.CalcRule;
import com.misalia.app.common.calc.CalcState;
import com.misalia.app.common.display.DisplayMode;
import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.dimension.DimensionUtil;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.memberset.MemberSetTuple;
import com.misalia.app.common.period.PeriodIndexed;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Arrays;

/**
 * Of the CalcState methods, the index-based value accessors and at throw
 * UnsupportedOperationException, so values must be read and written through getValue, getRawValue,
 * setValue and setRawValue.
 */
abstract class DerivedLedgerLine implements CalcState {

    private static final Class ownerClass = DerivedLedgerLine.class;

    private static final LocalizedName logger = new LocalizedName(ownerClass);

    /**
     * Compared with the period member's property value in isNonBalanceLine.
     */
    private static final Label trueValue = Label.of("TRUE");

    final LocalLedgerInstance ledger;

    final LocalLedgerContext context;

    final MemberIds lineKey;

    /**
     * Resolved from context.rootTuple by lineKey; member flags here drive status, aggregation and
     * distribution.
     */
    private final Member[] lineMembers;

    final Member rowMember;

    final Member periodMember;

    private final Member parentMember;

    private final CellType cellRule;

    private final DisplayMode settings;

    final CalcRule valueStore;

    final IndexSet indexSet;

    final PeriodIndexed indexRange;

    /**
     * Null until getStatus first calls buildStatus; after that the cached level is reused.
     */
    private ProtectionLevel statusCache;

    /**
     * Built lazily from ledger.region and the line key by getPeriod.
     */
    private LabelList periodCache;

    /**
     * Parent members of this line, if rows are expanded and the line differs from them; null otherwise
     */
    private final Member[] expandedMembers;

    final ResolvedDimensions lineState;

    /**
     * Index limit used by isBeyondBoundary: cells whose range ends below it are protected.
     */
    private final int boundary;


    DerivedLedgerLine(LocalLedgerInstance ledger, LocalLedgerContext context, MemberIds lineKey, Member rowMember, Member periodMember, Member parentMember, int boundary, IndexSet indexSet, LedgerBinding binding) {
        this.ledger = ledger;
        this.context = context;
        this.lineKey = lineKey;
        this.lineMembers = context.rootTuple.getMembers(lineKey);
        this.rowMember = rowMember;
        this.periodMember = periodMember;
        this.parentMember = parentMember;
        this.boundary = boundary;
        this.indexSet = indexSet;
        this.cellRule = binding.cellType;
        this.settings = binding.mode;
        this.lineState = binding.resolved;
        this.valueStore = lineState.key;
        this.indexRange = ledger.cellSet;
        // Must run last, because buildAggregateMembers reads lineMembers and cellRule, which are
        // set above.
        this.expandedMembers = buildAggregateMembers();
    }

    /**
     * Calculates the protection level for this derived line from its members and cell rules.
     *
     * @param lineMembers members for this line
     * @return status
     */
    private static ProtectionLevel computeStatus(Member[] lineMembers, boolean statementLine, CellType cellRule) {
        // Checks run in a fixed order. A nullable rule is calculated, any non-total member makes
        // the line inactive, and a non-summable rule or statement line is unrestricted. Otherwise
        // any visible member makes the line calculated. Example: summable, all members total, not
        // expanded, one member not hidden gives CALCULATED_CELL.
        if (cellRule.isNullable()) {
            return ProtectionLevel.CALCULATED_CELL;
        }
        for (Member member : lineMembers) {
            if (!member.isTotal()) {
                return ProtectionLevel.INACTIVE_MEMBER;
            }
        }
        if (!cellRule.isSummable()) {
            return ProtectionLevel.NONE;
        }
        if (statementLine) {
            return ProtectionLevel.NONE;
        }
        for (Member member : lineMembers) {
            if (!member.isHidden()) {
                return ProtectionLevel.CALCULATED_CELL;
            }
        }
        return ProtectionLevel.NONE;
    }

    Member getRowMember() {
        return this.rowMember;
    }

    /**
     * Null unless the value kind is ENUM. The row member is used when there is no parent or the
     * parent belongs to the ACCOUNT dimension; otherwise the parent member is used.
     */
    Member getEnumMember() {
        if (this.getValueType().getValueKind() != ValueKind.ENUM) {
            return null;
        }
        if (parentMember == null) {
            return rowMember;
        }
        if (this.parentMember.getDimensionType() == DimensionType.ACCOUNT) {
            return rowMember;
        }
        return parentMember;
    }

    private ProtectionLevel getStatus() {
        if (statusCache == null) {
            statusCache = buildStatus();
        }
        return statusCache;
    }

    /**
     * True only when every line member is hidden; an empty member array also gives true.
     */
    private boolean allMembersLeaf() {
        for (Member member : lineMembers) {
            if (!member.isHidden()) {
                return false;
            }
        }
        return true;
    }

    private boolean isExpanded() {
        return ledger.expandRowDims && this.expandedMembers != null;
    }

    private ProtectionLevel buildStatus() {
        ProtectionLevel baseStatus;
        // A root ledger starts from PROTECTED, so its lines can never end up less restrictive than
        // that.
        if (ledger.isRoot()) {
            baseStatus = ProtectionLevel.PROTECTED;
        } else {
            baseStatus = ProtectionLevel.NONE;
        }
        // isExpanded() is passed as the statementLine flag, so expanded summable lines stop at
        // NONE before the hidden-member check.
        ProtectionLevel lineStatus = computeStatus(lineMembers, isExpanded(), cellRule).mostRestrictive(baseStatus);
        // might be restricted based on cell rules
        ProtectionLevel status = getDerivedStatus(this.valueStore).mostRestrictive(lineStatus);
        // In lenient mode, a status looser than MASKED_CELL is raised to it, except on lines
        // isNonBalanceLine exempts.
        if (context.lenientMode && ProtectionLevel.MASKED_CELL.isStricterThan(status)) {
            if (!isNonBalanceLine()) {
                status = ProtectionLevel.MASKED_CELL;
            }
        }
        // Resolver access for the owner label and this line's period tuple is the last and
        // outermost narrowing.
        return context.resolver.resolveAccess(context.label, getPeriod()).mostRestrictive(status);
    }

    /**
     * Lines for which the lenient mode does not mask the cells.
     */
    private boolean isNonBalanceLine() {
        // Any period member whose summary type is not DTL is exempt. For DTL, the line is exempt
        // only when the row member is in the BAL dimension and the period member's property, named
        // by the row's chgTab property, equals TRUE.
        if (periodMember.getSummaryType() != SummaryType.DTL) {
            return true;
        }
        if (rowMember.getDimensionType() != DimensionType.BAL) {
            return false;
        }
        Label propertyName = rowMember.getProperty(DimensionUtil.chgTab);
        if (propertyName == null) {
            return false;
        }
        Label propertyValue = periodMember.getProperty(propertyName);
        return trueValue.equals(propertyValue);
    }

    CellType getRules() {
        return cellRule;
    }

    DerivedLedgerLine getAggregateLine() {
        return this.ledger.parentLineOf(this);
    }

    DimensionType getValueType() {
        return cellRule.getDimension();
    }

    DisplayMode getLineSettings() {
        return settings;
    }

    final MemberIds getMemberKey() {
        return this.lineKey;
    }

    final LabelList getLineTag() {
        // Tuple spec of the line key; used here only in log messages.
        return context.rootTuple.toTupleSpec(this.getMemberKey());
    }

    public abstract boolean isSummary();

    final ReadResult createCell(int index) {
        // Null when the index is outside this line's index set or the index table has no view
        // there.
        if (!indexSet.contains(index)) {
            return null;
        }
        PeriodRange range = indexer().viewAt(index);
        if (range == null) {
            return null;
        }
        return cellRule.createCell(this, getOwnerSettings(), index, range);
    }

    private PeriodIndexTable indexer() {
        return context.metadata.getSettings();
    }

    final void refreshIndex(int index) {
        // Restricts the source filter to the owner label and the period tuple of this index;
        // LineRefreshVisitor calls it for each visited index.
        context.sourceFilter.restrict(getOwnerSettings(), getPeriodFor(index));
    }

    private boolean isBlocked() {
        // Summable rules count as numeric for reflection and getReflectionMode.
        return cellRule.isSummable();
    }

    private void clearAndFillRanges(PeriodRange[] ranges) {
        // Cleared first because fillRanges leaves the array untouched on a read-only line, which
        // would otherwise keep ranges from an earlier caller.
        Arrays.fill(ranges, null);
        fillRanges(ranges);
    }

    /**
     * Returns true once any non-null range was visited, even when no value changed.
     */
    final boolean reflectTo(DerivedLedgerLine target, PeriodRange[] ranges) {
        if (logger.isEnabled()) {
            logger.log("reflectTo : " + target.getLineTag());
        }
        // A read-only target is skipped without filling the shared ranges array.
        if (target.isReadOnly()) {
            return false;
        }
        boolean reflected = false;
        // Numeric targets take part only when they are reflection targets; non-numeric targets
        // always take part.
        if (target.isBlocked()) {
            if (target.isReflectionTarget()) {
                if (logger.isEnabled()) {
                    logger.log("DEST : " + target.getLineTag() + " isNumericReflectionRequired = true.");
                }
                DerivedLedgerLine source = this;
                boolean sourceNumeric = source.isBlocked();
                target.clearAndFillRanges(ranges);
                for (PeriodRange range : ranges) {
                    if (range != null) {
                        reflected = true;
                        long oldValue = target.getValue(range);
                        // A non-numeric source resets the numeric target to 0.
                        long newValue = sourceNumeric ? source.getValue(range) : 0L;
                        if (oldValue != newValue) {
                            if (logger.isEnabled()) {
                                logger.log(target.getLineTag() + " : " + oldValue + " --> " + newValue);
                            }
                            // writeValue takes a difference: old 70, new 100 writes +30, leaving
                            // 100.
                            target.writeValue(range, newValue - oldValue);
                        }
                    }
                }
            }
        } else {
            DerivedLedgerLine source = this;
            target.clearAndFillRanges(ranges);
            for (PeriodRange range : ranges) {
                if (range != null) {
                    reflected = true;
                    Object oldValue = target.getRawValue(range);
                    // Values are copied only between lines of the same value dimension; otherwise
                    // the target is set to null.
                    Object newValue = source.getValueType() == target.getValueType() ? source.getRawValue(range) : null;
                    if (!ArrayUtil.isEqual(oldValue, newValue)) {
                        target.setRawValue(range, newValue);
                    }
                }
            }
        }
        return reflected;
    }

    private boolean isReflectionTarget() {
        if (logger.isEnabled()) {
            logger.log("    REFLECTION TARGET " + getLineTag());
        }
        // True when all members are hidden or the line is expanded into an aggregate.
        if (allMembersLeaf()) {
            return true;
        }
        return isExpanded();
    }

    private ReflectionMode getReflectionMode() {
        // Summable lines reflect numerically, with the aggregated-value-preserving variant when
        // column dimensions are expanded. Otherwise BOOL or NON_NUMERIC is chosen from the value
        // kind.
        if (isBlocked()) {
            if (ledger.expandColDims) {
                return ReflectionMode.NUMERIC_AGGREGATED_VALUE_PRESERVED;
            }
            return ReflectionMode.NUMERIC;
        }
        if (getValueType().getValueKind() == ValueKind.BOOL) {
            return ReflectionMode.BOOL;
        }
        return ReflectionMode.NON_NUMERIC;
    }

    /**
     * done is indexed by position in the collected ranges and shared across calls, so each
     * position is reflected once. It must be at least indexRange.count() long.
     */
    final void applyReflection(boolean[] done) {
        ReflectionMode mode = getReflectionMode();
        PeriodRange[] ranges = collectRanges();
        int position = -1;
        DerivedLedgerLine source = mode.sourceFor(this);
        for (PeriodRange range : ranges) {
            // Incremented before the null check so position always matches the array index,
            // including for null ranges.
            position++;
            if (range != null && !done[position]) {
                mode.reflect(source, range, this);
                done[position] = true;
            }
        }
    }

    private void fillRanges(PeriodRange[] ranges) {
        if (isReadOnly()) {
            return;
        }
        indexSet.forEach(new RangeCollector(this, ranges));
    }

    private PeriodRange[] expandPeriods(PeriodRange range) {
        // ValueFinder treats a cell as active when getCellStatus is writable, and the ledger info
        // limits the span.
        return new ValueFinder(this).collectValues(indexSet, range, indexer(), ledger.ledgerInfo);
    }

    private PeriodRange[] collectRanges() {
        // Sized to indexRange.count(), the length applyReflection's done array must cover.
        PeriodRange[] ranges = new PeriodRange[indexRange.count()];
        fillRanges(ranges);
        return ranges;
    }

    final boolean isReadOnly() {
        return !getStatus().isWritable();
    }

    abstract boolean hasValues();

    final boolean isComputed() {
        return valueStore.isComputed();
    }

    private Label getOwnerSettings() {
        return context.label;
    }

    private LabelList getPeriod() {
        // Built once and reused; getPeriodFor adds the index on top of it.
        if (periodCache == null) {
            periodCache = context.helper.buildTuple(ledger.region, getMemberKey());
        }
        return periodCache;
    }

    LabelList getPeriodFor(int index) {
        return context.helper.buildPeriodTuple(getPeriod(), index);
    }

    private boolean isBeyondBoundary(int index) {
        // True when indexRange contains the index or the index lies below boundary; getCellStatus
        // then protects the cell.
        if (indexRange.contains(index)) {
            return true;
        }
        return index < boundary;
    }

    /**
     * Gives the status for a single cell, checking closed periods too.
     *
     * @param index index in period table
     * @param range period
     * @return status
     */
    final ProtectionLevel getCellStatus(int index, PeriodRange range) {
        // Closed ledger periods are checked by default.
        return getCellStatus(index, range, true);
    }

    /**
     * Gives the protection level for this cell.
     *
     * @param index period table index
     * @param range period for this index
     * @param testForClosing whether closed ledger periods are checked
     * @return status
     */
    final ProtectionLevel getCellStatus(int index, PeriodRange range, boolean testForClosing) {
        // Checks can only narrow the status. A non-writable line status returns at once, and mask
        // rules may return their own level. Closed periods, the boundary, the index set and
        // default protection are each combined through mostRestrictive.
        ProtectionLevel status = getStatus();
        if (!status.isWritable()) {
            return status;
        }
        if (context.resolver.hasMaskRule()) {
            LabelList labels = getPeriodFor(index);
            ProtectionLevel periodStatus = context.resolver.resolveMask(getOwnerSettings(), labels);
            if (!periodStatus.isWritable()) {
                return periodStatus;
            }
        }
        // ledger period closed
        if (testForClosing && ledger.ledgerInfo.excludesRange(range)) {
            return ProtectionLevel.CLOSED_PERIOD.mostRestrictive(status);
        }
        if (isBeyondBoundary(range.getEnd())) {
            return ProtectionLevel.PROTECTED.mostRestrictive(status);
        }
        // not in index set
        if (!indexSet.contains(index)) {
            return ProtectionLevel.PROTECTED.mostRestrictive(status);
        }
        // With default protection, the cell whose period end name equals ledger.dimensionIndex is
        // protected.
        if (context.scenarioSource.protectsByDefault) {
            if (status.isWritable()) {
                PeriodIndexTable table = indexer();
                int prdNo = table.endIndex(index);
                Label periodName = table.nameAt(prdNo);
                if (ArrayUtil.isEqual(ledger.dimensionIndex, periodName)) {
                    status = ProtectionLevel.PROTECTED.mostRestrictive(status);
                }
            }
        }
        return status;
    }

    long getValue(PeriodRange range) {
        return valueStore.calculateNumericValue(this, range);
    }

    final Object getRawValue(PeriodRange range) {
        return valueStore.calculateNonNumericValue(this, range);
    }

    final void setValue(int index, PeriodRange range, long v) {
        // The source filter is switched off during the write and restored in finally, even if the
        // write throws.
        Object mark = context.sourceFilter.exchange(false);
        try {
            this.setValueInternal(index, range, v);
        } finally {
            context.sourceFilter.restore(mark);
        }
    }

    private void setValueInternal(int index, PeriodRange range, long v) {
        // Distributed updates happen only for overridden indexes; addBl is the period mapping
        // offset passed to Decimal.distribute.
        if (isOverriddenIndex(index)) {
            // update all
            int addBl = context.scenarioSource.periodMapping == null ? 0 : context.scenarioSource.periodMapping.offset;
            distributeValue(range, v, addBl);
        } else {
            // update single
            this.writeValue(range, v);
        }
    }

    /**
     * Checks, if a change at this index is distributed over the periods ending there.
     *
     * @param index period table index
     * @return true, if the value is distributed
     */
    private boolean isOverriddenIndex(int index) {
        // Requires a period mapping, a pending value store and a periodical end index in the
        // table.
        if (context.scenarioSource.periodMapping == null) {
            return false;
        }
        if (!valueStore.isPending()) {
            return false;
        }
        PeriodIndexTable table = indexer();
        int pix = table.endIndex(index);
        return table.isPeriodical(pix);
    }

    /**
     * Spreads a delta over the writable intervals ending at range end. total is the old sum plus
     * delta. Each interval but the last gets Decimal.distribute(total, old value, old sum). When
     * the old sum is zero, it gets Decimal.distribute(total, interval length, interval count). The
     * last interval gets total.
     */
    private void distributeValue(PeriodRange range, long delta, int addBalnce) {
        // Entries run from the earliest writable period found up to range end and may be null for
        // inactive cells.
        PeriodRange[] tgtIntervals = expandPeriods(range);
        int len = tgtIntervals.length;
        // range covered by the target intervals
        PeriodRange prdBase = new PeriodRange(range.getEnd() - tgtIntervals.length + 1, range.getEnd());
        // old values for each target interval
        Decimal[] oldValues = new Decimal[len];
        for (int i = 0; i < len; i++) {
            PeriodRange tgt = tgtIntervals[i];
            if (tgt != null) {
                Decimal oldValue = new Decimal(getValue(tgt));
                oldValues[i] = oldValue;
            }
        }
        // Example: old values 20, 30 and 50 give summe 100; with delta 50, total is 150.
        Decimal summe = new Decimal(getValue(prdBase));
        Decimal total = Decimal.sum(summe, new Decimal(delta));
        Decimal distributorBase = Decimal.of(len);
        Decimal[] newValues = new Decimal[len];
        // without a previous sum the total is split by period length
        boolean empty = summe.equals(Decimal.ZERO);
        // With those numbers, interval 0 gets distribute(150, 20, 100, addBl) and interval 1 gets
        // distribute(150, 30, 100, addBl). When summe is zero, each interval passes its length
        // with len as the distributor.
        for (int i = 0; i < len; i++) {
            if (tgtIntervals[i] != null) {
                final Decimal newValue;
                final Decimal distributor;
                final Decimal updatedValue;
                if ((i == tgtIntervals.length - 1)) {
                    // last interval takes the total
                    updatedValue = total;
                    distributor = null;
                    newValue = null;
                } else {
                    distributor = empty ? distributorBase : summe;
                    newValue = empty ? Decimal.of(tgtIntervals[i].getLength()) : oldValues[i];
                    updatedValue = Decimal.distribute(total, newValue, distributor, addBalnce);
                }
                newValues[i] = updatedValue;
            }
        }
        for (int i = 0; i < len; i++) {
            PeriodRange tgt = tgtIntervals[i];
            if (tgt != null) {
                // The value is re-read just before writing, so each difference is measured against
                // the value left by earlier writes in this loop.
                long oldValue = getValue(tgt);
                long newValue = newValues[i].longValue();
                this.writeValue(tgt, newValue - oldValue);
            }
        }
    }

    private void writeValue(PeriodRange range, long delta) {
        // With expanded rows the write goes to the aggregate line built from expandedMembers
        // instead of this line.
        DerivedLedgerLine earliestLine = getWritableLine();
        // Expanded column dimensions spread the delta over member combinations instead of updating
        // one line.
        if (ledger.expandColDims) {
            earliestLine.distributeToMembers(range, delta);
        } else {
            earliestLine.updateValue(range, delta);
        }
    }

    final DerivedLedgerLine getWritableLine() {
        if (isExpanded()) {
            return ledger.findLine(MemberIds.fromMembers(this.expandedMembers), false);
        } else {
            return this;
        }
    }

    final void distributeToMembers(PeriodRange range, long delta) {
        // Cloned because distributeRecursive swaps members in place, which would otherwise alter
        // this line's members.
        Member[] membersUsed = lineMembers.clone();
        distributeRecursive(range, delta, membersUsed, 0);
    }

    /**
     * Each dimension sends delta to the original member and the negated delta to each of its
     * leaves. Example, two dimensions with delta d: (M1,M2) +d, (M1,leaf) -d, (leaf,M2) -d,
     * (leaf,leaf) +d.
     */
    private void distributeRecursive(PeriodRange range, long delta, Member[] membersUsed, int dimNo) {
        if (dimNo == membersUsed.length) {
            // leaf reached -> update target line
            DerivedLedgerLine tgtLine = ledger.findLine(MemberIds.fromMembers(membersUsed), false);
            tgtLine.updateValue(range, delta);
        } else {
            distributeRecursive(range, delta, membersUsed, dimNo + 1);
            // distribute the negated value to all leaves
            Member originalMember = membersUsed[dimNo];
            long newValue = -delta;
            Member[] leaves = originalMember.getAllLeaves().toArray();
            for (int i = 0, n = leaves.length; i < n; i++) {
                membersUsed[dimNo] = leaves[i];
                distributeRecursive(range, newValue, membersUsed, dimNo + 1);
            }
            // restore member
            membersUsed[dimNo] = originalMember;
        }
    }

    /**
     * Empty here; subclasses may override it.
     */
    void reset() {
    }

    final void updateValue(PeriodRange range, long delta) {
        if (logger.isEnabled()) {
            logger.log("UPDATE " + this.getLineTag() + " : " + delta);
        }
        // The value store applies the delta using the ledger's dimension index and period table.
        this.valueStore.updateNumericValue(this, range, delta, ledger.dimensionIndex, indexer());
    }

    final void setRawValue(PeriodRange range, Object value) {
        // Same filter switch as setValue, restored in finally.
        final Object mark = context.sourceFilter.exchange(false);
        try {
            valueStore.updateNonNumericValue(this, range, value);
        } finally {
            context.sourceFilter.restore(mark);
        }
    }

    /**
     * Does nothing for an empty index set or when hasChanges is true. Otherwise the cell rule
     * visits empty members over the index array, and each visited index is refreshed through
     * LineRefreshVisitor.
     */
    final void propagateValues() {
        if (indexSet.isEmpty()) {
            return;
        }
        if (hasChanges()) {
            return;
        }
        int[] indices = indexSet.toIndexArray();
        cellRule.visitEmptyMembers(this, indices, indexer(), new LineRefreshVisitor(this));
    }

    private ProtectionLevel getDerivedStatus(CalcRule rule) {
        // Lines whose rule strategy covers the scenario label are calculated.
        if (rule.getStrategy().covers(context.scenarioSource.label)) {
            return ProtectionLevel.CALCULATED_CELL;
        }
        return ProtectionLevel.NONE;
    }

    @Override
    public long getLong(int index) {
        throw new UnsupportedOperationException("This is a derived ledger line. Can not get values! ");
    }

    @Override
    public Object getObject(int index) {
        throw new UnsupportedOperationException("This is a derived ledger line. Can not get values! ");
    }

    @Override
    public void setLong(int index, int histCount, long value) {
        throw new UnsupportedOperationException("This is derived ledger line. Can not update values! ");
    }

    @Override
    public void setObject(int index, Object value) {
        throw new UnsupportedOperationException("This is derived ledger line. Can not update values! ");
    }

    @Override
    public ValueVector getVector() {
        throw new UnsupportedOperationException("This is derived ledger line. Can not get prevYearValues! ");
    }

    @Override
    public CalcState at(Label dimensionValue, int shift) {
        throw new UnsupportedOperationException("Can not get siblings! ");
    }

    @Override
    public final CalcRule rule() {
        return valueStore;
    }

    @Override
    public boolean hasChanges() {
        // Returns false here, so propagateValues proceeds unless a subclass overrides it.
        return false;
    }

    /**
     * Members of the line this line is aggregated into, or null
     */
    private Member[] buildAggregateMembers() {
        // Hidden members are kept and visible ones are replaced by their parent. Null when any
        // visible member has no parent or nothing changed. Example: (A1 visible, parent A; X
        // hidden) gives (A, X).
        if (!ledger.expandRowDims) {
            return null;
        }
        if (!cellRule.isSummable()) {
            return null;
        }
        Member[] lineMembers = this.lineMembers;
        Member[] parentMembers = new Member[lineMembers.length];
        int position = 0;
        for (Member member : lineMembers) {
            if (member.isHidden()) {
                parentMembers[position] = member;
            } else {
                Member parent = member.getParent();
                if (parent == null) {
                    return null;
                }
                parentMembers[position] = parent;
            }
            position++;
        }
        // unchanged ?
        if (Arrays.equals(lineMembers, parentMembers)) {
            return null;
        }
        return parentMembers;
    }

    DerivedLedgerLine getParentAggregate() {
        // Looks up the line whose tuple comes from buildParentMembers, where each visible member
        // is its first child.
        Member[] parentMembers = this.buildParentMembers();
        if (parentMembers == null) {
            return null;
        }
        MemberIds ids = MemberIds.fromMembers(parentMembers);
        return this.ledger.getLineFor(ids);
    }

    /**
     * Members with each non hidden member replaced by its first child, or null
     */
    private Member[] buildParentMembers() {
        if (!ledger.expandRowDims) {
            return null;
        }
        if (!cellRule.isSummable()) {
            return null;
        }
        Member[] lineMembers = this.lineMembers;
        Member[] parentMembers = new Member[lineMembers.length];
        int position = 0;
        for (Member member : lineMembers) {
            if (member.isHidden()) {
                parentMembers[position] = member;
            } else {
                Member parent = member.getFirstChild();
                if (parent == null) {
                    return null;
                }
                parentMembers[position] = parent;
            }
            position++;
        }
        // unchanged ?
        if (Arrays.equals(lineMembers, parentMembers)) {
            return null;
        }
        return parentMembers;
    }

    /**
     * Key of the children aggregated into this line
     *
     * @return key or null, if this line is not an aggregate
     */
    MemberSet getAggregateKey() {
        // Null unless rows are expanded, the rule is summable, every member is hidden and at least
        // one member has children.
        if (!ledger.expandRowDims) {
            return null;
        }
        if (!cellRule.isSummable()) {
            return null;
        }
        // at least 1 child ?
        boolean hasChildren = false;
        for (Member member : this.lineMembers) {
            if (!member.isHidden()) {
                return null;
            }
            hasChildren = hasChildren || !member.getChildMembers().isEmpty();
        }
        if (!hasChildren) {
            return null;
        }
        // Fully qualified because the simple name MemberSet is already taken by the imported
        // memberset type.
        com.misalia.app.common.dimension.model.MemberSet[] keys =
                new com.misalia.app.common.dimension.model.MemberSet[this.lineMembers.length];
        int position = 0;
        for (Member member : this.lineMembers) {
            com.misalia.app.common.dimension.model.MemberSet children = member.getChildSet();
            if (children.isEmpty()) {
                // A member with an empty child set contributes its descendants instead.
                keys[position] = member.getDescendants();
            } else {
                keys[position] = children;
            }
            position++;
        }
        return MemberSetTuple.of(keys);
    }


}
