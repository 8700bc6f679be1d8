package com.misalia.app.common.localledger;

import java.util.List;

/**
 * The ledgers that a run or a view is made for: their entries.
 */
public interface LedgerSelection {

    List<LedgerEntry> getEntries();
}
