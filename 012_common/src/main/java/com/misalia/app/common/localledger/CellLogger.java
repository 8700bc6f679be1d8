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
        // A key set matches when LocalizedName.find returns a result, and the skip is logged only
        // when logging is enabled.
        var result = LocalizedName.find(keys) != null;
        if (result && logger.isEnabled()) {
            logger.log("Skipped.", internalId, keys);
        }
        return result;
    }

}
