package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.CalcState;
import com.misalia.app.common.calc.LongVector;
import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.calc.VectorTypes;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.index.IndexSet;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Arrays;

/**
 * A source ledger line whose values are kept in the ledger's line table.
 */
class LedgerLine extends DerivedLedgerLine {

    /**
     * log is package-visible so that UpdateTask can write under this class's name.
     */
    private final static Class selfClass = LedgerLine.class;

    final static LocalizedName log = new LocalizedName(selfClass);

    /**
     * Index of this line in the ledger's line table, or Integer.MIN_VALUE until looked up.
     */
    private int retainedIndex = Integer.MIN_VALUE;

    /**
     * Value version for which cachedTuple was read.
     */
    private int cachedVersion;


    /**
     * The value of this line as of cachedVersion.
     */
    private LedgerValue cachedTuple;

    /**
     * Value version for which visible was computed.
     */
    private int visibleVersion;


    /**
     * Cached result of hasChanges().
     */
    private boolean visible;



    LedgerLine(
            final LocalLedgerInstance ledger,
            final LocalLedgerContext context,
            final MemberIds tuple,
            final Member member1,
            final Member member2,
            final Member member3,
            final int boundary,
            final IndexSet indexSet,
            final LedgerBinding binding)
    {
        super( ledger, context, tuple, member1, member2, member3, boundary, indexSet, binding);
    }



    @Override
    boolean hasValues() {
        return false;
    }


    /**
     * Looks up and caches the index of this line in the ledger's line table.
     */
    private void getStatus () {
        if (retainedIndex == Integer.MIN_VALUE) {
            // While the lookup still yields Integer.MIN_VALUE, the line counts as absent from the
            // table and the lookup is repeated on the next call. Any other result is cached and
            // used as a table index.
            retainedIndex = ledger.dimensionSet.indexOf(lineKey);
        }
    }


    // ----------------------------------------------------------------------------
    //                     Used by stubs


    /**
     * Stores a new set of values for this line in the ledger.
     */
    void saveTuple(final LedgerValue data) {
        // Unlike storeUpdated, a line that the table does not hold yet gets its slot here.
        if (retainedIndex == Integer.MIN_VALUE) {
            // Save the ledger position into this.
            retainedIndex = ledger.dimensionSet.lookupMember(lineKey);
        }

        // Put the changes in the ledger.
        ledger.lines.put(retainedIndex, data);
    }


    // ----------------------------------------------------------------------------
    //                     Implementation of Public Interface

    /**
     * Get one row of values as Long.
     */
    @Override
    public long getLong ( int  indexX) {
        int fieldIndex =  context.metadata.getSettings().startIndex(indexX);

        // A negative field index reads as 0 without touching the value.
        if (fieldIndex < 0) {
            return 0;
        }

        // The cached value must be a LongVector here; any other LedgerValue causes a
        // ClassCastException.
        final LongVector value = (LongVector)
            allMembersLeaf();

        {
            return value.longAt(fieldIndex);
        }
    }


    /**
     * Get one row of values as Object.
     */
    @Override
    public Object getObject ( final int  indexX) {
        final LedgerValue value = allMembersLeaf();

        int fieldIndex = context.metadata.getSettings().startIndex(indexX);
        if (fieldIndex < 0) {
            return null;
        }
        // An index past the end of the value yields null rather than throwing.
        if (fieldIndex >= value.size()) {
            return null;
        }

        return value.elementAt(fieldIndex);
    }


    /**
     * Returns the value of this line, re-read whenever the context's value version changes.
     */
    final LedgerValue allMembersLeaf () {
        // Any change to context.scenarioSource.version invalidates this cache for every line. A
        // write must therefore bump the version before readers see it.
        if (context.scenarioSource.version != cachedVersion) {
            cachedTuple =  isExpanded();
            cachedVersion = context.scenarioSource.version;
        }
        return cachedTuple;
    }


    @Override
    void reset () {
        // Writes the current stored value, or the context default when nothing is stored, back
        // into the line table.
        saveTuple(isExpanded());
    }


    /**
     * Reads the stored value of this line, or the context's default value when none is stored.
     */
    private LedgerValue isExpanded () {
        getStatus();

        if (retainedIndex == Integer.MIN_VALUE) {
            // With no table index, or no stored value, the context's cached default for this value
            // type at the root index is used.
            return context.findCached(
                    getValueType()
                    , ledger.ledgerInfo.getLeafPeriodCount());
        } else {
            LedgerValue value =        ledger.lines.get(retainedIndex);

            if (value == null) {
                return context.findCached(
                        getValueType()
                        , ledger.ledgerInfo.getLeafPeriodCount());
            }

            return value;
        }
    }




    private void storeUpdated (
         final LedgerValue tuple )
    {
        getStatus();

        if (retainedIndex == Integer.MIN_VALUE) {
            // The pre-update value can only be recorded for a line that has a table index.
            throw new IllegalStateException ("Can't set updated because this line is not retained. ledgerTag :"+ ledger.region + ", member tuple =" + getLineTag());
        }

        // This goes to lineCursor, not lines; it records the value held before the change.
        ledger.lineCursor.clearEntry(retainedIndex, tuple);
    }


    // ----------------------------------------------------------------------------
    //                     Methods implementing UserLedgerLine


    @Override
    public void setLong(
            final int indexX,
            final int endIndex,
            final long newValue)
    {
        if (log.isEnabled()) {
            log.debug("Update Values 1", ledger.region, getMemberKey(),indexX+":"+endIndex, newValue);
        }

        // The change vector matches the current value's length. Arrays.fill sets positions from
        // the start index up to, but not including, the end index, and throws if the range is
        // reversed or outside the array. Positions outside the range stay 0.
        final long[] diff = new long[allMembersLeaf().size()];

        Arrays.fill(diff,
                context.metadata.getSettings().startIndex(indexX),
                context.metadata.getSettings().endIndex(endIndex),
                newValue);

        applyUpdate(VectorTypes.fromValues(diff));
    }


    @Override
    public void setObject (
            final int indexX,
            final Object newValue)
    {
        if (log.isEnabled()) {
            log.debug("Update Values 2", ledger.region, indexX, getMemberKey(), newValue);
        }

        // get the current value.
        final LedgerValue val = allMembersLeaf();

        final ValueVector newVals = val.withElement(
                context.metadata.getSettings().startIndex(indexX),
                newValue);


        // Skipping here means no version bump and no refresh when the value is unchanged.
        if (newVals == null) { // no fields were changed
            return;
        }
        applyUpdate(newVals);
    }




    int computeRank ( int[] rankArray) {
        getStatus();

        // A line absent from the table gets rank 0 and is not memoized.
        if (retainedIndex == Integer.MIN_VALUE) {
            return 0;
        }

        {
            int retained = rankArray[retainedIndex];
            // Ranks start at 1, so 0 means not yet computed. Each line is ranked once per
            // rankArray.
            if (retained > 0) {
                return retained;
            }
        }


        final RankTask rankTask = new RankTask(this, this, rankArray);

        ledger.visitAncestors(this, rankTask);

        int rank = rankTask.getRank();

        // Rank is one more than the highest rank among the other affected lines. For example,
        // affected ranks 1 and 3 give 4.
        rankArray[retainedIndex] = rank;

        return rank;
    }

    /**
     * Applies a change to all affected lines, then locks and refreshes them.
     */
    private void applyUpdate(final ValueVector  newValue) {
        ////////////////////////////////////////////////////////////////////////
        // Step 1 - Update the affected lines with the values.
        ////////////////////////////////////////////////////////////////////////
        final LedgerValue oldValue = allMembersLeaf();

        // The affected lines read their cached values here. The version bump below must come after
        // all writes so that later reads reload from the table.
        ledger.visitAncestors(this, new UpdateTask(this, newValue));

        // Store the value this line held before the update.
        storeUpdated(oldValue);

        // Invalidate the cached values.
        context.scenarioSource.version++;

        // While the filter is suspended, values are written and caches invalidated, but no line is
        // locked or refreshed.
        if (context.sourceFilter.isSuspended()) {
            return;
        }

        ////////////////////////////////////////////////////////////////////////
        // Step 2 - Lock and refresh all affected lines.
        ////////////////////////////////////////////////////////////////////////

        boolean lockYears = newValue.endsWithValue() && isSummary();

        ledger.visitAncestors(this, new LockAndRefreshTask( this, lockYears));
    }


    @Override
    public ValueVector getVector()
    {
        if (! isSummary() ) {
            return null;
        }

        getStatus();

         // A summary line absent from the table has no vector.
         if (retainedIndex == Integer.MIN_VALUE) {
            return null;
        }

        return ledger.valuesAt(retainedIndex);
    }


    /**
     * Only the aggregate line (negative segment) is available; a source line has no siblings.
     */
    @Override
    public CalcState at (
            final Label label
            , final int segment )
    {
        if (segment < 0) {
            return getAggregateLine();
        }

        throw new UnsupportedOperationException(
                "This is a source ledger line. Can not get siblings! " + getMemberKey());
    }

    /**
     * Refreshes this line while holding the ledger's line cache for it.
     */
    final void buildStatus() {

        final CellHold cache = ledger.lineCache;

        final Object val = cache.open(
                this.getMemberKey()
                , true);

        // The release in finally frees the hold even if the refresh throws.
        try {
            // refresh this node
            isNonBalanceLine();

        } finally {
            cache.close(val);
        }
    }


    private void isNonBalanceLine() {

        // Update the cached vector to the new value.
        propagateValues();

        // Now that it is updated refresh the dependent lines.
        ledger.visitDerived(
                this
                , new RefreshTask( this));

    }


    /**
     * Cached per value version.
     */
    @Override
    public boolean hasChanges() {
        // Cached by a version number separate from cachedVersion, so the two caches are refreshed
        // independently.
        if (context.scenarioSource.version != visibleVersion) {
            visible = getIndexer();
            visibleVersion = context.scenarioSource.version;
        }
        return visible;
    }

    private boolean getIndexer() {
        // True only when this line's value is empty and, for a summary line, its summary vector is
        // missing or empty.
        if (!allMembersLeaf().isEmpty()) {
            return false;
        }

        if (!isSummary()) {
            return true;
        }

        final ValueVector datt =
                getVector();

        if (datt == null) {
            return true;
        }

        return datt.isEmpty();
    }


    /**
     * Runs buildStatus on the lines linked to this one.
     */
    final void isNumeric() {
        ledger.visitLinked( this, new LockTask(this));
    }

    @Override
    public boolean isSummary() {
        return valueStore.isComputed();
    }
}
