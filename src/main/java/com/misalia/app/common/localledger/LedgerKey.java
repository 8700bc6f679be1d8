/*
 * Identifies one ledger by three non-null labels: ledger, scenario and fiscal year. Equality
 * compares each label with sameAs, ordering compares ledger, then scenario, then fiscal year with
 * compareTo, and the hash is computed on first use and then reused. Static helpers join labels
 * into one comma-separated text, match a key against optional criteria, and narrow a collection of
 * keys to those sharing one label.
 */
package com.misalia.app.common.localledger;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

//Title: LedgerKey
public final class LedgerKey implements Serializable, Comparable {

    /** The label of the key's ledger ({@link #getLedger()}). */
    public com.misalia.basis.label.Label label() {
        return getLedger();
    }

    /** Whether a ledger is named: the key is given. */
    public static boolean isSpecified(LedgerKey key) {
        return key != null;
    }

    /** The labels joined into one key text, each in its turn, as the workbook's parameters take it. */
    public static String packKey(com.misalia.basis.label.Label[] labels) {
        final StringBuilder key = new StringBuilder();
        for (com.misalia.basis.label.Label label : labels) {
            if (key.length() > 0) {
                key.append(',');
            }
            // Commas go only between entries, and a null label adds an empty entry, so labels A,
            // null, B give "A,,B"; an empty array gives an empty string.
            key.append(label == null ? "" : label.toString());
        }
        return key.toString();
    }

    public static boolean matches(LedgerTagCriteria criteria, LedgerKey key) {
        // A null criteria matches every key.
        return criteria == null || criteria.matches(key);
    }

    public static void retainScenario(
            Collection<LedgerKey> c, com.misalia.basis.label.Label label) {
        // Matching keys are gathered into a set first, then retainAll removes the rest from c, so
        // c must support removal; set membership relies on this class's equals and hashCode.
        Set<LedgerKey> rk = new HashSet<LedgerKey>();
        for (LedgerKey k : c) {
            if (k.getScenario().sameAs(label)) {
                rk.add(k);
            }
        }
        c.retainAll(rk);
    }

    public static void retainFiscalYear(
            Collection<LedgerKey> c, com.misalia.basis.label.Label label) {
        // Same filtering as retainScenario, on the fiscal year label.
        Set<LedgerKey> rk = new HashSet<LedgerKey>();
        for (LedgerKey k : c) {
            if (k.getFiscalYear().sameAs(label)) {
                rk.add(k);
            }
        }
        c.retainAll(rk);
    }

    public static void retainLedger(Collection<LedgerKey> c,
            com.misalia.basis.label.Label label) {
        // Same filtering as retainScenario, on the ledger label.
        Set<LedgerKey> rk = new HashSet<LedgerKey>();
        for (LedgerKey k : c) {
            if (k.getLedger().sameAs(label)) {
                rk.add(k);
            }
        }
        c.retainAll(rk);
    }

    private final com.misalia.basis.label.Label ledger;

    private final com.misalia.basis.label.Label scenario;

    private final com.misalia.basis.label.Label fiscalYear;

    /**
     * Integer.MAX_VALUE marks the hash as not yet computed; a computed hash equal to that value is
     * recomputed on every call.
     */
    private int hash = Integer.MAX_VALUE;

    /**
     * Creates a new ledger key.
     *
     * @param ledger     Ledger dimension member label.
     * @param scenario   Scenario dimension member label.
     * @param fiscalYear Fiscal year dimension member label.
     */
    public LedgerKey(com.misalia.basis.label.Label ledger, com.misalia.basis.label.Label scenario,
            com.misalia.basis.label.Label fiscalYear) {
        // Rejecting null here lets equals, hashCode, compareTo and toString use all three labels
        // without null checks.
        if (ledger == null) {
            throw new NullPointerException("Ledger label not specified.");
        }
        if (scenario == null) {
            throw new NullPointerException("Scenario label not specified.");
        }
        if (fiscalYear == null) {
            throw new NullPointerException("Fiscal year label not specified.");
        }
        this.ledger = ledger;
        this.scenario = scenario;
        this.fiscalYear = fiscalYear;
    }

    public com.misalia.basis.label.Label getLedger() {
        return ledger;
    }

    /**
     * The key's fields besides its ledger, by their names (the columns of a comparison table):
     * its scenario and its fiscal year.
     */
    public java.util.Map<com.misalia.core.model.types.FieldKey, Object> getAttributes() {
        // LinkedHashMap keeps scenario before fiscal year when iterated; a new map is built on
        // each call.
        final java.util.Map<com.misalia.core.model.types.FieldKey, Object> attributes =
                new java.util.LinkedHashMap<com.misalia.core.model.types.FieldKey, Object>();
        attributes.put(com.misalia.app.common.field.StandardFields.SCENARIO, scenario);
        attributes.put(com.misalia.app.common.field.StandardFields.FISCAL_YEAR, fiscalYear);
        return attributes;
    }

    public com.misalia.basis.label.Label getScenario() {
        return scenario;
    }

    public com.misalia.basis.label.Label getFiscalYear() {
        return fiscalYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LedgerKey)) {
            return false;
        }
        LedgerKey other = (LedgerKey) o;
        if (!fiscalYear.sameAs(other.fiscalYear)) {
            return false;
        }
        if (!ledger.sameAs(other.ledger)) {
            return false;
        }
        return scenario.sameAs(other.scenario);
    }

    @Override
    public int hashCode() {
        if (hash != Integer.MAX_VALUE) {
            return hash;
        }
        // Example: label hashes 1, 2 and 3 give 29 * (29 * 1 + 2) + 3 = 902.
        hash = 29 * (29 * ledger.hashCode() + scenario.hashCode())
                + fiscalYear.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "[" + ledger + ", " + scenario + ", " + fiscalYear + "]";
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a LedgerKey throws ClassCastException; the first non-zero label
        // comparison decides the order.
        LedgerKey other = (LedgerKey) o;
        int c1 = ledger.compareTo(other.ledger);
        if (c1 != 0) {
            return c1;
        }
        int c2 = scenario.compareTo(other.scenario);
        if (c2 != 0) {
            return c2;
        }
        return fiscalYear.compareTo(other.fiscalYear);
    }

}
