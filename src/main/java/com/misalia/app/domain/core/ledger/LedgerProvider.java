package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.Service;

/**
 * Service that opens ledger access for an application within a dimension context.
 */
public interface LedgerProvider extends Service
{
	LedgerAccess openLedger(ApplicationId application, DimensionExpression context);

	/** The database session of the current unit of work. */
	DbSession getSession();
}
