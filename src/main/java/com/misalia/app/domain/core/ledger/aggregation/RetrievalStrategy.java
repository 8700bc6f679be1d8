package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodIndexTable;

/**
 * Chooses the period constraint (the open leaf periods) under which a given axis is retrieved.
 */
public interface RetrievalStrategy {

  public PeriodConstraint select(PeriodIndexTable periodService, LedgerKey axis);
}
