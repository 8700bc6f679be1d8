package com.misalia.app.domain.core.ledger.aggregation;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.provider.DimensionProvider;
import com.misalia.app.common.provider.MemberSelection;

/**
 * Chooses which dimension members to retrieve for a given axis.
 */
public interface RetrievalStrategy {

  public MemberSelection select(DimensionProvider dimProvider, LedgerKey axis);
}
