package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.ui.ModelContext;

/**
 * The listing settings of a report's ledger section, with the ledgers that its listing may name;
 * a child of the section's model, so that it follows the section's changes.
 */
public final class TableSettings extends com.misalia.app.common.model.UiModel {

    final LedgerFormModel owner;

    final com.misalia.app.common.config.ColumnSettings settings;

    final com.misalia.app.common.store.LedgerStore store;

    TableSettings(LedgerFormModel owner, com.misalia.app.common.config.ColumnSettings settings,
            com.misalia.app.common.store.LedgerStore store, ModelContext context) {
        super(owner, context, (com.misalia.app.common.ui.ModelScope) null);
        this.owner = owner;
        this.settings = settings;
        this.store = store;
    }
}
