package com.misalia.app.common.license;

import com.misalia.app.common.contract.ContractStatus;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.time.calendar.MonthPeriod;

import java.util.UUID;

/**
 * One contract of the system's licence as a row of the licence dialog's table: its id, its
 * periods, its status and its description.
 */
public final class ContractPackage {

    final com.misalia.app.common.contract.Contract contract;

    ContractPackage(com.misalia.app.common.contract.Contract contract) {
        this.contract = contract;
    }

    /** @return the contract of the licence that this row shows */
    public com.misalia.app.common.contract.Contract getContract() {
        return contract;
    }

    public UUID getId() {
        return contract.getContractLocalKey();
    }

    public MonthPeriod getStartingPeriod() {
        return contract.getStartPeriod();
    }

    public MonthPeriod getExpiringPeriod() {
        return contract.getEndPeriod();
    }

    public ContractStatus getStatus() {
        return contract.getStatus();
    }

    public LocalizedText getDescription() {
        return contract.describe();
    }
}
