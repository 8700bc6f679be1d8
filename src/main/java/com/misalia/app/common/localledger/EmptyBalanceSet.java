package com.misalia.app.common.localledger;

import java.util.Map;

import com.misalia.basis.data.keys.Key2;

/**
 * Balance set that keeps the default balance computation.
 */
class EmptyBalanceSet extends BalanceSet {

    /**
     * Keeps the base computeBalances, which always yields an empty map.
     */
    EmptyBalanceSet(final Map<Key2, LedgerPath> balances) {
        super(balances);
    }

}
