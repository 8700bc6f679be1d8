/*
 * Memoizes LedgerBinding objects for each combination of dimension type, summary type and the two
 * skip flags. Each combination builds its cell type, resolved dimensions and display mode once,
 * and later calls with equal arguments return the same instance.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionType;

import java.util.HashMap;
import java.util.Map;

//Title: LedgerBindingCache
final class LedgerBindingCache {

    private final Map<LedgerBindingKey, LedgerBinding> cache = new HashMap<LedgerBindingKey, LedgerBinding>();

    final ResolvedDimensionCache resolvedCache;

    LedgerBindingCache(ResolvedDimensionCache rc) {
        this.resolvedCache = rc;
    }

    LedgerBinding bind(com.misalia.app.common.dimension.model.DimensionType level,
            com.misalia.app.common.dimension.model.SummaryType sv,
            boolean skipAllowed, boolean skipFlagged) {
        LedgerBindingKey key = new LedgerBindingKey(level, sv, skipAllowed,
                skipFlagged);
        // On a miss the binding is built from the level, the summary type and the flags, then
        // stored under the key.
        LedgerBinding b = cache.get(key);
        if (b == null) {
            b = new LedgerBinding(CellType.forDimension(level),
                    resolvedCache.get(level, sv),
                    com.misalia.app.common.display.DisplayMode.of(skipAllowed, skipFlagged));
            cache.put(key, b);
        }
        return b;
    }

}
