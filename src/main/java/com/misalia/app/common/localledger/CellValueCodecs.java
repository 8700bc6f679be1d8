package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.VectorFactorySpec;

/**
 * The codecs of the long ledger values that CellCodec registers per range.
 */
final class CellValueCodecs {

    static final VectorFactorySpec<LongLedgerValue> FLOW_CODEC = VectorFactories.FLOW;
    static final VectorFactorySpec<LongLedgerValue> BAL_CODEC = VectorFactories.BALANCE;
    static final VectorFactorySpec<LongLedgerValue> BOOL_CODEC = VectorFactories.BOOLEAN;
    static final VectorFactorySpec<LongLedgerValue> BOOL_BAL_CODEC = VectorFactories.BOOL_BALANCE;
    static final VectorFactorySpec<LongLedgerValue> BOOL_FLOW_CODEC = VectorFactories.BOOL_FLOW;

    private CellValueCodecs() {
    }

    /**
     * The tuples' sameShape: true when other is a ledger value of another range, so that values
     * of different ranges never equal each other even where their elements do.
     */
    static boolean sameContent(LedgerValue<?> value, Object other) {
        return other instanceof LedgerValue && ((LedgerValue<?>) other).getRange() != value.getRange();
    }
}
