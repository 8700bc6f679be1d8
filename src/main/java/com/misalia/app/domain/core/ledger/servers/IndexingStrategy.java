package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.domain.core.ledger.LedgerDefinition;

/**
 * Strategy for resolving {@link IndexingMethod} from a ledger definition.
 */
public interface IndexingStrategy {
	
	/**
	 * Resolves the indexing method for a given ledger definition.
	 * 
	 * @param def The ledger definition.
	 * @return The resolved {@link IndexingMethod}.
	 */
	IndexingMethod resolveIndexing(LedgerDefinition def);
	
}
