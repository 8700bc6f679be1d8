package com.misalia.app.common.records;

import com.misalia.app.common.contract.ContractStatus;
import com.misalia.core.model.types.Month;

/**
 * A row of the licence screen's contract table (a {@link com.misalia.app.common.contract.Contract}):
 * its status, its ids, its users, its starting month and duration, its expiring month, the user
 * months it covers and the users it counts in a month. The users, month and duration of a contract
 * that is being prepared may be edited.
 */
public interface AccountRecord {

    /** The status, which says whether the row is edited and which id it shows. */
    ContractStatus getCategory();

    /** The local key. */
    Object getCode();

    /** The global id, shown for a granted contract. */
    Object getAltCode();

    /** The number of users. */
    Object getAccountCode();

    /** The starting month. */
    Object getMonth();

    /** The duration in months. */
    Object getRecordType();

    /** The expiring month. */
    Object getSign();

    /** The user months covered. */
    Object getContractName();

    /** The users counted in the month. */
    Object getAmount(Month month);

    void setAccountCode(int users);

    void setMonth(Month month);

    void setRecordType(int months);
}
