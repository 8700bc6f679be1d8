package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * Strategy for creating normalized ledger tables.
 */
public interface LedgerTableFactory {
	
	/**
	 * Creates a normalized ledger table for the given application and edition.
	 * 
	 * @param applicationId The application identifier.
	 * @param edition       The edition number.
	 * @return The created {@link LedgerLineStore}.
	 */
	LedgerLineStore createTable(ApplicationId applicationId, int edition);
	
}
