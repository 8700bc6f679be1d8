package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.app.domain.core.ledger.LedgerDefinition;

import java.util.List;

/**
 * Default implementation of {@link IndexingStrategy}.
 * <p>
 * Ledgers that allow dense indexing are indexed densely at their first
 * {@link DimensionType2#PERIOD} dimension; all others use non-dense indexing.
 */
class DefaultIndexingStrategy implements IndexingStrategy {
	@Override
	public IndexingMethod resolveIndexing(LedgerDefinition def) {
		if (! def.allowsDenseIndexing()) {
			return IndexingMethod.NON_DENSE;
		}
		List dimensions = def.getDimensions();
		int ix = 0;
		for (Dimension dim : (List<Dimension>) dimensions) {
			if (dim.getDimensionTypeText() == DimensionType2.PERIOD) {
				return new IndexingMethod(ix);
			}
			ix++;
		}
		return IndexingMethod.NON_DENSE;
	}
}
