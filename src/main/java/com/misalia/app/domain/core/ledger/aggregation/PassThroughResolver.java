package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.app.common.period.PeriodIndexTable;

/**
 * 変換なしの戦略。期間表の全期間をそのまま返す。
 */
public final class PassThroughResolver implements RetrievalStrategy {

  /**
   * Holds no state, so one shared instance serves every caller; the axis argument is not used.
   */
  public static final PassThroughResolver INSTANCE = new PassThroughResolver();

  private PassThroughResolver() {
  }

  @Override
  public PeriodConstraint select(PeriodIndexTable periodService, LedgerKey axis) {
    return periodService.last();
  }
}
