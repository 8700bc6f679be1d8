package com.misalia.app.common.localledger;

import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.basis.util.lang.ArrayUtil;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A data format for storing multiple ledgers, each kept under its {@link LedgerKey}.
 */
public final class LocalLedger extends LedgerSerializer implements Serializable {
    /**
     * Passed to ArrayUtil.requireNonNull as the owner named in argument checks.
     */
    private final static Class ownerClass = LocalLedger.class;

    /**
     * Maintains a mapping from {@link LedgerKey} to a {@link PeriodConstraint}.
     */
    transient Map<LedgerKey, PeriodConstraint> tagsByKey;

    /**
     * Maintains a mapping from {@link LedgerKey} to a {@link LedgerMap}.
     */
    transient Map<LedgerKey, LedgerMap> linesByKey;

    /**
     * Flag given at construction and reported by {@link #isEnabled()}.
     */
    transient boolean readOnly;

    /**
     * The edition that the ledger was read from, when it was read from one.
     */
    transient EditionKey edition;

    public LocalLedger() {
        this(false);
    }

    public LocalLedger(boolean frozen) {
        this(new HashMap<LedgerKey, PeriodConstraint>(), new HashMap<LedgerKey, LedgerMap>(), frozen);
    }

    /**
     * Keeps the given maps without copying them; the public constructors pass new empty HashMaps.
     */
    LocalLedger(Map<LedgerKey, PeriodConstraint> tags, Map<LedgerKey, LedgerMap> lines, boolean isFrozen) {
        this.tagsByKey = tags;
        this.linesByKey = lines;
        this.readOnly = isFrozen;
    }

    /**
     * Makes a copy of this ledger with a copy of each of its line maps.
     * 
     * @return The copy.
     */
    public LocalLedger snapshotValues() {
        Map map = new HashMap();
        for (Map.Entry<LedgerKey, LedgerMap> lm : this.linesByKey.entrySet()) {
            map.put(lm.getKey(), lm.getValue().copy());
        }

        // Only the outer maps are new; LedgerKey keys and PeriodConstraint values are shared with
        // this ledger.
        return new LocalLedger(new HashMap<>(this.tagsByKey), map, this.readOnly);
    }

    /**
     * Makes a copy of this ledger with a snapshot of each of its line maps.
     * 
     * @return The copy.
     */
    public LocalLedger snapshotTotals() {
        // Differs from snapshotValues only in calling snapshot() rather than copy() on each line
        // map.
        Map linesByTag = new HashMap();
        for (Map.Entry<LedgerKey, LedgerMap> lm : this.linesByKey.entrySet()) {
            linesByTag.put(lm.getKey(), lm.getValue().snapshot());
        }

        return new LocalLedger(new HashMap<LedgerKey, PeriodConstraint>(this.tagsByKey), linesByTag, this.readOnly);
    }

    /**
     * Copies this ledger into a {@link LedgerDataHolder}.
     * 
     * @return The copy.
     */
    public LedgerDataHolder snapshotState() {
        // Keys and period constraints are shared; each line map is converted with toMap().
        HashMap periodsCopy = new HashMap(this.tagsByKey);

        HashMap linesCopy = new HashMap();
        for (Map.Entry<LedgerKey, LedgerMap> lm : this.linesByKey.entrySet()) {
            linesCopy.put(lm.getKey(), lm.getValue().toMap());
        }

        return new LedgerDataHolder(this.readOnly, periodsCopy, linesCopy);
    }

    /**
     * Note, not every registered tag necessarily has lines.
     * 
     * @return A {@link Set} of {@link LedgerKey}.
     */
    public Set<LedgerKey> getTagKeys() {
        // A read-only view, so later updateTag calls show through it.
        return Collections.unmodifiableSet(this.tagsByKey.keySet());
    }

    @Override
    int getIndexCount(LedgerKey ledgerTag) {
        // Gives 0 for a tag without lines, whether or not the tag is registered.
        LedgerMap lines = this.linesByKey.get(ledgerTag);
        if (lines == null) {
            return 0;
        } else {
            return lines.size();
        }
    }

    @Override
    void forEachIndex(LedgerKey ledgerTag, CellProcessor consumer) {
        // A tag without lines is skipped without calling the consumer.
        LedgerMap lines = this.linesByKey.get(ledgerTag);
        if (lines == null) {
            return;
        }

        lines.forEachEntry(consumer);
    }

    public Map<LedgerKey, LedgerMap> getLineMap() {
        // Only the map is read-only; the LedgerMap values are this ledger's own objects, so
        // changes to them affect this ledger.
        return Collections.unmodifiableMap(this.linesByKey);
    }

    /**
     * Compares the contents of this ledger with another and returns true if every ledger and its contents is exactly
     * the same.
     */
    public boolean sameContentAs(LocalLedger that) {
        // Only line maps are compared; tagsByKey and readOnly are ignored. A tag with an empty
        // line map still differs from a tag with none.
        Set<LedgerKey> tagsL = this.linesByKey.keySet();
        Set<LedgerKey> tagsR = that.linesByKey.keySet();
        if (!tagsL.equals(tagsR)) {
            return false;
        }

        for (LedgerKey tag : tagsL) {
            LedgerMap linesL = this.linesByKey.get(tag);
            LedgerMap linesR = that.linesByKey.get(tag);
            if (linesL == null && linesR == null) {
                continue;
            } else if (linesL == null) {
                return false;
            } else if (linesR == null) {
                return false;
            } else if (!linesL.equalsLedger(linesR)) {
                return false;
            }
        }

        return true;
    }

    public Map<MemberIds, LedgerValue> getMemberValues(LedgerKey ledgerTag) {
        LedgerMap ledger = this.linesByKey.get(ledgerTag);
        // Returns an empty map for a tag without lines, where getLinesFor returns null instead.
        if (ledger == null) {
            return Collections.emptyMap();
        } else {
            return Collections.unmodifiableMap(ledger.toMap());
        }
    }

    PeriodConstraint getTag(LedgerKey ledgerTag) {
        return this.tagsByKey.get(ledgerTag);
    }

    @Override
    Map<LedgerKey, PeriodConstraint> getPeriods() {
        return Collections.unmodifiableMap(this.tagsByKey);
    }

    @Override
    public boolean isEnabled() {
        return this.readOnly;
    }

    /**
     * Closes the ledger to changes once an import has filled it, before it is committed.
     */
    public void finish() {
        this.readOnly = true;
    }

    /**
     * Closes the ledger to changes (finish), as a document that only shows it requires.
     */
    public void freeze() {
        finish();
    }

    /**
     * Opens the ledger to a document's edits. A local ledger takes its edits in memory at any time,
     * so there is nothing to open.
     */
    public void beginEdit() {
    }

    /**
     * @return the edition that the ledger was read from; null when it was not read from one
     */
    public EditionKey getEdition() {
        return edition;
    }

    public void setEdition(EditionKey edition) {
        this.edition = edition;
    }

    /**
     * Readies the ledger before a document is composed from it quickly. A local ledger holds all
     * its lines in memory, so there is nothing to fetch ahead.
     */
    public void prefetch() {
    }

    /**
     * Readies a ledger read from an edition for a document generated from it: checks its lines
     * (validate) and opens it to the document's edits (beginEdit).
     */
    public void initialize() {
        validate();
        beginEdit();
    }

    /**
     * Brings the ledger up to date before a document is rendered from it. A local ledger holds the
     * values as its edition calculated them when it was read, so nothing is calculated again: it is
     * closed to changes (finish), and the document shows those values.
     */
    public void recalculate() {
        finish();
    }

    /**
     * Checks that every set of lines belongs to a registered tag.
     *
     * @throws IllegalStateException for lines under a tag that was never registered
     */
    public void validate() {
        for (LedgerKey key : this.linesByKey.keySet()) {
            if (!this.tagsByKey.containsKey(key)) {
                throw new IllegalStateException("Lines without a registered tag: " + key);
            }
        }
    }

    public void updateTag(LedgerKey ledgerTag, PeriodConstraint ledgerTag2) {
        ArrayUtil.checkNotNull(ledgerTag, ownerClass, "updateLedgerTag", "ledgerTag");
        // This is how a tag becomes registered for createLines and hasValuesFor. A null constraint
        // is stored and still counts as registered.
        this.tagsByKey.put(ledgerTag, ledgerTag2);
    }

    public LedgerMap getLinesFor(LedgerKey ledgerTag) {
        ArrayUtil.checkNotNull(ledgerTag, ownerClass, "get", "ledgerTag");
        // Returns null when the tag has no lines, even if it is registered.
        return this.linesByKey.get(ledgerTag);
    }

    public LedgerMap createLines(LedgerKey ledgerTag, int initialCapacity) {
        ArrayUtil.checkNotNull(ledgerTag, ownerClass, "createLines", "ledgerTag");
        // Lines may only be created for a tag registered through updateTag.
        if (this.tagsByKey.containsKey(ledgerTag) == false) {
            throw new IllegalArgumentException("LedgerTag " + ledgerTag + " has not been registered.");
        }

        // initialCapacity applies only when the map is first created; an existing map is returned
        // unchanged.
        return this.linesByKey.computeIfAbsent(ledgerTag, k -> {
            return new LedgerMap(initialCapacity);
        });
    }

    boolean hasValuesFor(LedgerKey ledgerTag, MemberIds memberTuple) {
        ArrayUtil.checkNotNull(ledgerTag, ownerClass, "hasValuesFor", "ledgerTag");
        ArrayUtil.checkNotNull(memberTuple, ownerClass, "hasValuesFor", "memberTuple");

        // Unregistered tags throw, while a registered tag with no lines gives false.
        if (this.tagsByKey.containsKey(ledgerTag) == false) {
            throw new IllegalArgumentException(ledgerTag + " not registered.");
        }

        LedgerMap lines = this.linesByKey.get(ledgerTag);
        if (lines == null) {
            return false;
        } else {
            return lines.containsKey(memberTuple);
        }
    }

    @Override
    public String toString() {
        return this.toXmlString();
    }

    /**
     * Writes the lines of every tag to the sink: each tag is registered, then its cells follow.
     */
    public void writeCells(LedgerCellSink sink) {
        for (Map.Entry<LedgerKey, LedgerMap> lines : this.linesByKey.entrySet()) {
            sink.registerTag(lines.getKey());
            // forEachEntry refills one ids buffer, so each cell gets its own copy.
            lines.getValue().forEachEntry((ids, value) -> sink.visitCell(ids.clone(), value));
        }
    }

    public LedgerSource newTagWriter() {
        return new LedgerReader(this);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // The maps are transient, so their contents follow the default fields through writeData;
        // readObject must read them back in the same order.
        stream.defaultWriteObject();
        this.writeData((DataOutput) stream);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads the data written by writeData back into this instance through a LedgerBuilder.
        this.readFrom((DataInput) stream);
    }

    /**
     * Reads a ledger that {@link #writeTo(java.io.OutputStream)} wrote.
     */
    public static LocalLedger readFrom(java.io.InputStream in) throws IOException {
        LocalLedger ledger = new LocalLedger();
        readGzipData(in, new LedgerBuilder(ledger));
        return ledger;
    }

    private void readFrom(DataInput input) {
        this.readData(input, new LedgerBuilder(this));
    }
}
