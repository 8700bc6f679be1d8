package com.misalia.app.domain.ledger.model;

import java.io.Serializable;
import java.util.List;

/**
 * An application's fiscal year table as the Manager's fiscal year page edits it: one entry per
 * fiscal year ({@code FiscalYearSnapshotImpl} is one).
 */
public interface LedgerInfo extends Serializable {

    List<? extends LedgerInfoEntry> getEntries();
}
