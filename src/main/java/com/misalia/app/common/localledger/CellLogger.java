package com.misalia.app.common.localledger;

import com.misalia.basis.util.logging.LocalizedName;

final class CellLogger extends LedgerScanTask {

    private final static Class owner = CellLogger.class;

    private final static LocalizedName logger = new LocalizedName(owner);

    /**
     * The source instance fills both source arguments of the scan task.
     */
    CellLogger(final LocalLedgerInstance sink, final LocalLedgerInstance source) {
        super(sink, source, source);
    }

    @Override
    final boolean matchesKey(final int internalId, final int[] keys) {
        // A key matches when the source table holds the same ids under the same key, and the skip
        // is logged only when logging is enabled.
        var result = source.dimensionSet.lookupIds(keys) == internalId;
        if (result && logger.isEnabled()) {
            logger.log("Skipped.", internalId, keys);
        }
        return result;
    }

}
