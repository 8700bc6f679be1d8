package com.misalia.app.common.localledger;

import com.misalia.basis.label.Label;

/**
 * Mutable state of one {@link LocalLedgerSet}, shared with the lines of the set through
 * {@link LocalLedgerContext}.
 */
final class LedgerSetState {

    /**
     * Shift of the periods a distributed value is spread over.
     */
    static final class PeriodMapping {
        final int offset;

        PeriodMapping(int offset) {
            this.offset = offset;
        }
    }

    /**
     * Incremented on each value change; lines drop their caches when it moves. It starts above the
     * version a new line has cached (0), so that a line reads its value the first time.
     */
    int version = 1;

    boolean sorted;

    boolean hidden;

    CellConstants options;

    boolean prepared;

    boolean populated;

    boolean published;

    /** With default protection, the cell of the end period named like the ledger is protected. */
    boolean protectsByDefault;

    /** Null when values are not distributed over periods. */
    PeriodMapping periodMapping;

    /** Scenario label the calculation rules are checked against. */
    Label label;

    /** Number of cells of a ledger instance. */
    int count;

    /** True while the set still holds its initial (unpublished) content. */
    boolean hasInitialContent = true;
}
