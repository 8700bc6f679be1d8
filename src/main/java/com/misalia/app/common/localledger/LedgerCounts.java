/*
 * Value object pairing a total with the totals of child counts keyed by member label. The second
 * constructor flattens child LedgerCounts to their totals, and equality and hashing use both the
 * total and that map.
 */
package com.misalia.app.common.localledger;

import java.util.HashMap;
import java.util.Map;

import com.misalia.basis.label.Label;

/**
 * Stores a total count together with the totals of child counts by member.
 */
public final class LedgerCounts {

    /**
     * Total count.
     */
    private final int total;

    /**
     * Totals of the child counts, by member.
     */
    private final Map<Label, Integer> countsByMember;

    public LedgerCounts(final int total) {
        this.total = total;
        this.countsByMember = new HashMap<>();
    }

    /**
     * Only the total of each child is kept, so the children's own per-member maps are dropped;
     * from the first argument only its total is taken.
     */
    public LedgerCounts(final LedgerCounts total, final Map<Label, LedgerCounts> children) {
        this.total = total.total;
        this.countsByMember = new HashMap<>();

        for (final var e : children.entrySet()) {
            final var member = e.getKey();
            final var memberCounts = e.getValue();
            this.countsByMember.put(member, memberCounts.total);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        final var other = (LedgerCounts)obj;
        if (this.total != other.total) {
            return false;
        }

        return this.countsByMember.equals(other.countsByMember);
    }

    @Override
    public int hashCode() {
        // Example: a total of 2 with an empty map gives 31 * 2 + 0 = 62.
        var result = 31 * this.total;
        result = result + this.countsByMember.hashCode();
        return result;
    }

}
