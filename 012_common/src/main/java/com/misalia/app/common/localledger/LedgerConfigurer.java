package com.misalia.app.common.localledger;

/**
 * Receiver of settings and values for ledger cells.
 */
interface LedgerConfigurer {
    /**
     * @param link Flag value to be set.
     */
    void setFlag(boolean link);

    /**
     * @param group Ledger key to be set.
     */
    void setKey(LedgerKey group);

    /**
     * @param cell Service to be set.
     */
    void setService(com.misalia.app.common.period.PeriodConstraint cell);

    /**
     * @param gen Index to be set.
     */
    void setIndex(int gen);

    /**
     * Sets the value at the given coordinates.
     *
     * @param indices Coordinates of the cell.
     * @param req     Value to be set.
     */
    void setValues(int[] indices, LedgerValue req);
}
