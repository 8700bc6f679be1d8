/*
 * Contract for reading and changing a ledger's entries by edition. It covers paged queries,
 * posting, removing and updating single entries, and applying batches across scope and role pairs,
 * optionally within a time range. It also provides counts, summaries by entry key for a time range
 * and metric, and a flush.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.EntryOperation;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.collection.Page;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.Map;
import java.util.Set;

public interface LedgerAccess
{
	Page<LedgerGenerationInfo> queryPage(Object o, int ordinal, int pageSize);
	
	LedgerSource postEntry(Edition edition, QueryContext i, boolean b);
	
	void removeEntry(Edition edition);
	
	void updateEntry(Edition edition, ProgressListener i);
	
	default void applyBatch(Object[] os, Object policy, int metricIndex, boolean b,
		Set<KeyValuePair<EditionScope, EditionRole>> scenarioTemplatePairs)
	{
		// Delegates with startTime and endTime both 0; what that range means is left to the
		// implementation.
		applyBatchInRange(os, policy, metricIndex, b, scenarioTemplatePairs, 0, 0);
	}
	
	void applyBatchInRange(Object[] os, Object policy, int metricIndex, boolean b, Set<KeyValuePair<EditionScope, EditionRole>> scenarioTemplatePairs, int startTime, int endTime);
	
	void apply(Object o, EditionScope scenario);
	
	int countFor(Object o);
	
    int countMatching(Object o, boolean b);

    /**
     * Maps each entry key to a pair of values for the given edition, time range and metric.
     */
    Map<EntryKey, Pair<Object, Object>> summarize(Edition edition, int startTime, int endTime, EntryOperation metric);
	
	void flush();
}
