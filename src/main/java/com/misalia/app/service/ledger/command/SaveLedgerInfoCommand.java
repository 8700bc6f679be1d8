package com.misalia.app.service.ledger.command;

import com.misalia.app.api.model.ledger.FiscalYearSnapshot;
import com.misalia.app.csvexport.UpdateFiscalYearTable;
import com.misalia.app.domain.ledger.model.LedgerInfo;

/**
 * Saves the fiscal year table that {@link LoadLedgerInfoCommand} gave, for the
 * Manager's fiscal year page; {@code getResult} gives the table as stored.
 */
public class SaveLedgerInfoCommand extends UpdateFiscalYearTable {

    public SaveLedgerInfoCommand(final LedgerInfo table, final boolean overwrite) {
        super((FiscalYearSnapshot) table, overwrite);
    }

    public LedgerInfo getResult() {
        return (LedgerInfo) getFiscalYear();
    }
}
