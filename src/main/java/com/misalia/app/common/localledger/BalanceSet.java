/*
 * Holds balances keyed by Key2 and checks them against balances that subclasses compute from the
 * same entries. validate throws when the two maps disagree, and EmptyBalanceSet keeps the default
 * computation, which returns an empty map.
 */
package com.misalia.app.common.localledger;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import com.misalia.basis.data.keys.Key2;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * Contains a set of balances that is validated against the balances computed
 * from it.
 */
public abstract class BalanceSet {

    public final static BalanceSet EMPTY = new EmptyBalanceSet(Collections.emptySortedMap());

    private final SortedMap<Key2, LedgerPath> balances;

    public BalanceSet(final Map<Key2, LedgerPath> balances) {
        // Copies into a TreeMap, so later changes to the caller's map are not seen and the keys
        // are kept in Key2 order.
        this.balances = new TreeMap<>(balances);
    }

    public final void validate() {
        // The stored map is passed in and the result is compared with ArrayUtil.sameEntries; a
        // mismatch raises a ValidationException with message id 008.
        var expectedBalances = computeBalances(this.balances);
        if (!ArrayUtil.sameEntries(this.balances, expectedBalances)) {
            throw new ValidationException(LogMessageIds.logger.get("008"));
        }
    }

    /**
     * Computes the expected balances for the keys.
     */
    protected SortedMap<Key2, LedgerPath> computeBalances(final SortedMap<Key2, LedgerPath> input) {
        return Collections.emptySortedMap();
    }

}
