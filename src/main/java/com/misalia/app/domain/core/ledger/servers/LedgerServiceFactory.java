/*
 * Hands out per-call ledger access objects for an application and, for database work, passes
 * through the session that the injected lifecycle requires.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.domain.core.ledger.LedgerAccess;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;

import javax.inject.Inject;

/**
 * Each call returns a new LedgerServiceImpl, but they all share the cached LedgerServer for that
 * application.
 */
public class LedgerServiceFactory implements LedgerProvider {

    @Inject
    SessionLifecycle sessionLifecycle;

    @Override
    public LedgerAccess openLedger(ApplicationId applicationId, DimensionExpression dimensionExpression) {
        // The constructor fetches the cached server for the application's current version now, so
        // this object keeps that server even after a later version change.
        return new LedgerServiceImpl(applicationId, dimensionExpression);
    }

    @Override
    public DbSession getSession() {
        // Relies on sessionLifecycle having been injected.
        return sessionLifecycle.requireSession();
    }
}
