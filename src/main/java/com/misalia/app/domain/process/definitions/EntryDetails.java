package com.misalia.app.domain.process.definitions;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.domain.entity.process.ProcessRecord;

/**
 * The details of a process of the catalog, as the process administration takes them from the
 * selected row: the process's key.
 */
public final class EntryDetails {

    private final ProcessRecord record;

    EntryDetails(final ProcessRecord record) {
        this.record = record;
    }

    /** The key of the process. */
    public ProcessKey getId() {
        return record.getId();
    }
}
