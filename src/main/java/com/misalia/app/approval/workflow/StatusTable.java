/*
 * Holds the status data of one process for lookup by package type or by member. Package-type data
 * sits in maps and sets keyed by PackageType. Member data sits in the columns array and six
 * BitSets, all positioned by the member's index in the keys array, which is found by binary
 * search. The constructor stores each argument reference as given and only logs the elements.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.ledger.model.LicenseKey;
import com.misalia.basis.kernel.data.ValueItem;
import com.misalia.basis.meta.Description;
import com.misalia.basis.util.lang.NullSafe;
import com.misalia.basis.util.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatusTable implements Serializable {

    /**
     * Several arguments are stored under other names: isElectronics as flags, indispensables as
     * hidden, inattentives as readonly, unsubmittables as notNulls, isContributions as optional,
     * negatives as sortable, positives as searchable, manySecuredRoles as exported and submits as
     * archived. The keys array must be sorted, and columns and every BitSet follow its order.
     */
    public StatusTable(
        LicenseKey process,
        List<ValueItem<PackageType>> participants,
        Map<PackageType, String> names,
        Map<PackageType, Description> nestedDescriptions,
        Map<PackageType, Boolean> isElectronics,
        Member[] keys,
        Map<PackageType, SubmissionStatus> submissionStatuses,
        Map<PackageType, List<StatusEntry>> ledgerAssignmentsAndComments,
        CompletionStatus[] aggregates,
        Set<PackageType> indispensables,
        Set<PackageType> inattentives,
        BitSet unsubmittables,
        BitSet isContributions,
        BitSet negatives,
        BitSet positives,
        BitSet manySecuredRoles,
        BitSet submits) {
        this.process = process;
        this.elements = participants;
        this.names = names;
        this.details = nestedDescriptions;
        this.flags = isElectronics;
        this.keys = keys;
        this.statuses = submissionStatuses;
        this.entries = ledgerAssignmentsAndComments;
        this.columns = aggregates;
        this.hidden = indispensables;
        this.readonly = inattentives;
        this.notNulls = unsubmittables;
        this.optional = isContributions;
        this.sortable = negatives;
        this.searchable = positives;
        this.exported = manySecuredRoles;
        this.archived = submits;
        this.checkKeys();
    }

    /**
     * Only logs each element at debug level and checks nothing; when debug is off it returns
     * before the loop.
     */
    private void checkKeys() {
        if (!LOGGER.isDebugEnabled()) {
            return;
        }
        for (ValueItem<PackageType> ok : this.elements) {
            LOGGER.debug(ok);
        }
    }

    public LicenseKey getProcess() {
        return this.process;
    }

    public List<ValueItem<PackageType>> getElements() {
        return this.elements;
    }

    public String getName(final PackageType ele) {
        return this.names.get(ele);
    }

    public Description getDetail(PackageType ele) {
        return this.details.get(ele);
    }

    /**
     * A package type with no entry, or a null entry, counts as not flagged.
     */
    public boolean isFlagged(final PackageType ele) {
        final Boolean v = this.flags.get(ele);
        return (v == null) ? false : v;
    }

    /**
     * Linear scan that compares values with NullSafe.areEqual, so a null target matches an element
     * whose value is null. It returns the first match, for example 2 when the third element holds
     * the target, or -1 when no element does.
     */
    public int indexOf(PackageType target) {
        for (int i = 0; i < this.elements.size(); i++) {
            final ValueItem<PackageType> e = this.elements.get(i);
            if (NullSafe.areEqual(e.getValue(), target)) {
                return i;
            }
        }
        return -1;
    }

    public SubmissionStatus getStatus(PackageType ele) {
        return this.statuses.get(ele);
    }

    /**
     * Builds a new unmodifiable list of the entry keys in entry order; a package type with no
     * entries gives an empty list.
     */
    public List<Member> getKeys(PackageType ele) {
        final List<StatusEntry> entries = this.entries.get(ele);
        if (entries == null) {
            return Collections.emptyList();
        }
        final int size = entries.size();
        final List<Member> keys = new ArrayList<Member>(size);
        for (StatusEntry a : entries) {
            keys.add(a.getKey());
        }
        return Collections.unmodifiableList(keys);
    }

    /**
     * Returns an unmodifiable view of the stored list, not a copy, so later changes to that list
     * show through.
     */
    public List<StatusEntry> getEntries(PackageType ele) {
        final List<StatusEntry> a = this.entries.get(ele);
        if (a == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(a);
    }

    /**
     * A member that is not in keys reads as false, and BitSet.get also returns false for an index
     * past the set's last bit.
     */
    private boolean isSet(final BitSet set, Member key) {
        final int index = this.keyIndex(key);
        if (index < 0) {
            return false;
        }
        return set.get(index);
    }

    /**
     * Arrays.binarySearch needs keys sorted in the members' natural order, and its result is
     * undefined on an unsorted array. A miss returns a negative value, and a null member returns
     * -1 without searching.
     */
    private int keyIndex(final Member k) {
        if (k == null) {
            return -1;
        }
        return Arrays.binarySearch(this.keys, k);
    }

    /**
     * columns is parallel to keys: with keys [a, b, c], getColumn(b) finds index 1 and returns
     * columns[1]; an unknown member gives null.
     */
    public CompletionStatus getColumn(final Member k) {
        final int index = this.keyIndex(k);
        if (index < 0) {
            return null;
        }
        return this.columns[index];
    }

    public boolean isHidden(final PackageType ele) {
        return this.hidden.contains(ele);
    }

    public boolean isReadonly(PackageType ele) {
        return this.readonly.contains(ele);
    }

    public boolean isNotNull(final Member k) {
        return this.isSet(this.notNulls, k);
    }

    public boolean isOptional(final Member k) {
        return this.isSet(this.optional, k);
    }

    public boolean isSortable(final Member k) {
        return this.isSet(this.sortable, k);
    }

    public boolean isSearchable(final Member k) {
        return this.isSet(this.searchable, k);
    }

    public boolean isExported(final Member k) {
        return this.isSet(this.exported, k);
    }

    public boolean isArchived(final Member k) {
        return this.isSet(this.archived, k);
    }

    private final LicenseKey process;
    private final List<ValueItem<PackageType>> elements;
    private final Map<PackageType, Description> details;
    private final Map<PackageType, String> names;
    private final Map<PackageType, Boolean> flags;
    private final Member[] keys;
    private final Map<PackageType, SubmissionStatus> statuses;
    private final Map<PackageType, List<StatusEntry>> entries;
    private final CompletionStatus[] columns;
    private final Set<PackageType> hidden;
    private final Set<PackageType> readonly;
    private final BitSet notNulls;
    private final BitSet optional;
    private final BitSet sortable;
    private final BitSet searchable;
    private final BitSet exported;
    private final BitSet archived;

    private static final Class LOGGER_CLASS = StatusTable.class;

    private static final Logger LOGGER = new Logger(LOGGER_CLASS);
}
