package com.misalia.app.common.localledger;

//Title: LedgerTagCriteria
public final class LedgerTagCriteria {

    private final com.misalia.basis.label.Label ledger;

    private final com.misalia.basis.label.Label scenario;

    private final com.misalia.basis.label.Label fiscalYear;

    /**
     * Creates a new criteria.
     *
     * @param bc  Ledger label (`null` value means any ledger label will match).
     * @param c1  Scenario label (`null` value means any scenario label will
     *            match).
     * @param fc2 Fiscal year label (`null` value means any fiscal year label will
     *            match).
     */
    public LedgerTagCriteria(com.misalia.basis.label.Label bc, com.misalia.basis.label.Label c1,
            com.misalia.basis.label.Label fc2) {
        ledger = bc;
        scenario = c1;
        fiscalYear = fc2;
    }

    /**
     * Returns value indicating whether specified key matches this criteria.
     *
     * @param la Key to be tested.
     * @return {@code true} if {@code la} matches this criteria; {@code false}
     *         otherwise.
     */
    public boolean matches(LedgerKey la) {
        // Each null criterion label matches anything, so criteria built from three nulls match
        // every key. Checking stops at the first mismatch.
        if (!matchesLabel(ledger, la.getLedger())) {
            return false;
        }
        if (!matchesLabel(scenario, la.getScenario())) {
            return false;
        }
        return matchesLabel(fiscalYear, la.getFiscalYear());
    }

    private static boolean matchesLabel(com.misalia.basis.label.Label label,
            com.misalia.basis.label.Label value) {
        // Only the criterion label may be null here; value comes from a LedgerKey, whose labels
        // are never null.
        return label == null || label.sameAs(value);
    }

    @Override
    public String toString() {
        return "LedgerTag.Criteria[" + ledger + ", " + scenario + ", " + fiscalYear + "]";
    }

}
