package com.misalia.app.data.ledger.request;

import com.misalia.app.command.server.application.LoadApplicationCommand;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ApplicationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The script run page's request for the ledgers of an application ({@link LoadApplicationCommand}):
 * those that its metadata defines.
 */
public class LedgerEntriesRequest extends LoadApplicationCommand {
    private static final long serialVersionUID = 1L;

    public LedgerEntriesRequest(final Design application, final LedgerKey key) {
        super((ApplicationId) application);
    }

    /** The ledgers; none before the server has run the request. */
    public List<LedgerEntry> getEntries() {
        final LedgerRegistry registry = getResult() instanceof MetadataDiff
                ? LedgerRegistry.create((MetadataDiff) getResult()) : null;
        return registry == null ? Collections.emptyList() : new ArrayList<LedgerEntry>(registry.getLedgers());
    }
}
