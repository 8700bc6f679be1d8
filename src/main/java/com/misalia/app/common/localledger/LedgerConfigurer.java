package com.misalia.app.common.localledger;

/**
 * Receiver of a ledger set's content, in this order: the read-only flag, then for each ledger its
 * key, its period constraint, its line count and its lines.
 */
interface LedgerConfigurer {
    /**
     * @param readOnly Whether the ledger set is read-only.
     */
    void setReadOnly(boolean readOnly);

    /**
     * Starts the ledger with the key.
     */
    void setKey(LedgerKey key);

    /**
     * @param constraint Period constraint of the current ledger.
     */
    void setConstraint(com.misalia.app.common.period.PeriodConstraint constraint);

    /**
     * @param periodIndex Number of lines the current ledger will receive.
     */
    void setPeriodIndex(int periodIndex);

    /**
     * Sets the value at the given coordinates.
     *
     * @param memberPrimitives Member ids of the line.
     * @param value            Value to be set.
     */
    void putAt(int[] memberPrimitives, LedgerValue value);
}
