package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.uimodel.edition2.EditionInfoModel;
import com.misalia.app.uimodel.editor.ApplicationModel;

/**
 * The ledger page of the Manager model ({@code ViewManager}): the editions of the open
 * application's ledgers ({@link EditionInfoModel}).
 */
public class LedgerModel extends EditionInfoModel {

    public LedgerModel(ApplicationModel context, RecordRepository session, Metadata meta) {
        super(context, session, meta);
    }

    /** Starts over: no edition is chosen and the list is read anew. */
    @Override
    public void refresh() {
        onCleared();
    }
}
