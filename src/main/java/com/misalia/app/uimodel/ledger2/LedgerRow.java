/*
 * Holds one row of a comparison result: the ledger key with its attributes, plus the value before
 * (first) and after (second).
 */
package com.misalia.app.uimodel.ledger2;

import com.misalia.app.common.localledger.LedgerKey;

final class LedgerRow
{
    final LedgerKey key;
    final Object first;
    final Object second;
    
    public LedgerRow(final LedgerKey key, final Object first, final Object second) {
        super();
        this.key = key;
        this.first = first;
        this.second = second;
    }
}
