package com.misalia.app.common.records;

import com.misalia.core.model.types.Month;

/**
 * The rows of the licence screen's contract table together (a
 * {@link com.misalia.app.common.contract.ContractSet}): the total row's users in a month.
 */
public interface RecordGroup {

    /**
     * @param month the month
     * @param confirmedOnly whether only the confirmed contracts count (the contract list), or every
     *     listed one (the member list)
     * @return the users that the contracts count in the month
     */
    Object getTotal(Month month, boolean confirmedOnly);
}
