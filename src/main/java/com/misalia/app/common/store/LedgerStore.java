package com.misalia.app.common.store;

import java.util.List;

import com.misalia.app.common.data.entity.LedgerEntry;
import com.misalia.basis.label.Label;
import com.misalia.lib.report.model.LedgerChoice;
import com.misalia.lib.report.model.ReportKey;

/**
 * The ledgers of the application, as a report's settings choose and look them up.
 */
public interface LedgerStore {

    /** The ledgers that a report may name. */
    List<LedgerChoice> getLedgers();

    /**
     * @param key the ledger's key
     * @param required whether a missing ledger is an error
     * @return the ledger, or null when none has the key and it is not required
     */
    LedgerEntry findLedger(Label key, boolean required);

    /** The configuration of the ledger with the key, or null. */
    LedgerConfig getConfig(ReportKey key);
}
