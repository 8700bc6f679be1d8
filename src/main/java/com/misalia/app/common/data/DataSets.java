package com.misalia.app.common.data;

import com.misalia.app.common.contract.ContractSet;

/**
 * Reads a data set again from the text it was kept in.
 */
public final class DataSets {

    private DataSets() {
    }

    /**
     * @param source the licence's system information text (a contract set's source)
     * @return the contract set read from it
     */
    public static ContractSet load(Object source) {
        return ContractSet.fromState(source);
    }
}
