package com.misalia.app.request.admin.contract;

import com.misalia.app.common.contract.Contract;
import com.misalia.app.common.contract.ContractStatus;
import com.misalia.app.data.admin.model.EditSession;
import com.misalia.app.service.user.request.ContractLoad;
import com.misalia.base.core.DateValue;
import com.misalia.basis.time.calendar.MonthPeriod;
import com.misalia.basis.util.date.CalendarDate;

/**
 * A licence load's or save's result as the licence screen's contract lists read it (the
 * ContractModel): the system record to edit the licence in, what the system uses (the paid
 * applications and the active users, which the licence is checked against), the month the lists
 * count from (this month) and the month the last granted contract expires in.
 */
public interface ContractsResult extends ContractLoad {

    default EditSession getEditSession() {
        return getEditor();
    }

    /** @return the paid applications that the system uses */
    default long getStartPeriod() {
        return getPeriod() == null ? 0 : getPeriod().paidApplications;
    }

    /** @return the active users of the system */
    default long getDuration() {
        return getPeriod() == null ? 0 : getPeriod().users.countActive();
    }

    /** @return this month, which the consumption columns and the starting months count from */
    default MonthPeriod getStartingPeriod() {
        return MonthPeriod.of(CalendarDate.now());
    }

    /** @return the month the last granted contract expires in; null without one */
    default DateValue getExpiringPeriod() {
        MonthPeriod last = null;
        for (Contract contract : getEditSession().getSnapshot().toContractSet().getContracts()) {
            if (contract.getStatus() == ContractStatus.GRANTED && contract.getEndPeriod() != null
                    && (last == null || last.compareTo(contract.getEndPeriod()) < 0)) {
                last = contract.getEndPeriod();
            }
        }
        return last;
    }
}
