package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.domain.core.ledger.LedgerAccess;
import com.misalia.app.domain.core.ledger.LedgerProvider;

/**
 * Each call returns a new LedgerServiceImpl, but they all share the cached LedgerServer for that
 * application.
 */
public class LedgerServiceFactory implements LedgerProvider {

    @Override
    public LedgerAccess openLedger(ApplicationId applicationId, DimensionExpression dimensionExpression) {
        return new LedgerServiceImpl(applicationId, dimensionExpression);
    }

}
