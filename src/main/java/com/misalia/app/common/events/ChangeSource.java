package com.misalia.app.common.events;

/**
 * What holds the values whose changes a {@link DataTableListener} is told of: a document's ledger.
 */
public interface ChangeSource {
}
