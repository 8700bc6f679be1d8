package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.provider.DimensionProvider;
import com.misalia.app.common.provider.MemberSelection;

/**
 * Stateless and shared through INSTANCE. It ignores the axis and always returns the provider's
 * default selection.
 */
public final class DefaultRetrievalStrategy implements RetrievalStrategy {

  public static final DefaultRetrievalStrategy INSTANCE = new DefaultRetrievalStrategy();

  private DefaultRetrievalStrategy() {
    return;
  }

  @Override
  public MemberSelection select(DimensionProvider provider, LedgerKey axis) {
    return provider.getDefaultSelection();
  }

}
