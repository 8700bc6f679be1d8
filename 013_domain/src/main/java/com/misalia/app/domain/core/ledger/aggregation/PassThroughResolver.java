package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.retrieval.RetrievalRequest;
import com.misalia.app.common.retrieval.RetrievalTarget;
import com.misalia.app.common.localledger.LocalLedger;

/**
 * 変換なしの戦略。リクエストが持つ RetrievalTarget をそのまま返す。
 */
public final class PassThroughResolver implements RetrievalStrategy {

  /**
   * Holds no state, so one shared instance serves every caller; the ledger argument is not used.
   */
  public static final PassThroughResolver INSTANCE = new PassThroughResolver();

  private PassThroughResolver() {
  }

  @Override
  public RetrievalTarget select(RetrievalRequest request, LocalLedger ledger) {
    return request.getTarget();
  }
}
