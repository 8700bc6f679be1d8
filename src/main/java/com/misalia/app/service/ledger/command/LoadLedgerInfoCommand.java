package com.misalia.app.service.ledger.command;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveFiscalYearTable;
import com.misalia.app.domain.ledger.model.LedgerInfo;

/**
 * Reads an application's fiscal year table, for the Manager's fiscal year page.
 */
public class LoadLedgerInfoCommand extends RetrieveFiscalYearTable {

    /** The context is the application whose fiscal years are edited. */
    public LoadLedgerInfoCommand(final ApplicationId context) {
        super(context);
    }

    public LedgerInfo getResult() {
        return (LedgerInfo) getFiscalYearTable();
    }
}
