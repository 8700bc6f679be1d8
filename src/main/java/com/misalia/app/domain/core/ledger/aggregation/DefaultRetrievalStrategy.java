package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodIndexTable;

/**
 * Stateless and shared through INSTANCE. It ignores the axis and always returns the constraint
 * with every leaf period open.
 */
public final class DefaultRetrievalStrategy implements RetrievalStrategy {

  public static final DefaultRetrievalStrategy INSTANCE = new DefaultRetrievalStrategy();

  private DefaultRetrievalStrategy() {
    return;
  }

  @Override
  public PeriodConstraint select(PeriodIndexTable provider, LedgerKey axis) {
    return provider.last();
  }

}
