package com.misalia.app.common.localledger;

/**
 * Callback receiving data from a ledger source.
 */
public interface LedgerCallback {
    /**
     * Gets the writer attached to this callback.
     * @return Attached writer.
     */
    LedgerWriter getWriter();

    /**
     * @param period Service to be passed.
     */
    void setConstraint(com.misalia.app.common.period.PeriodConstraint period);
}
