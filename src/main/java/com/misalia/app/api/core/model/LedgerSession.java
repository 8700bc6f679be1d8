package com.misalia.app.api.core.model;

import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodRange;

/**
 * Ledger snapshots of an application and their open status. The domain's LedgerStatusSource implements it.
 */
public interface LedgerSession {

    LedgerSnapshot snapshot();

    void apply(LedgerSnapshot snapshot, boolean allConfirmed);

    PeriodRange resolveRange(PeriodIndexTable period, EditionScope scopedPage, EditionRole lineType);
}

