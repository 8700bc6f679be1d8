package com.misalia.app.uimodel.editor;

import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerSelection;
import com.misalia.app.common.ui.UiAction;
import com.misalia.app.core.design.model.Design;
import com.misalia.basis.ui.property.PropertyItem;

import java.util.List;

/**
 * What a page that chooses a ledger and its entries gives its selectors: the ledgers of an
 * application, the key under which the choice is kept, and the actions that a choice runs.
 */
public interface ParticipantActionSource {

    /** The ledgers of the application for the key. */
    List<LedgerEntry> getLedgerEntries(Design application, LedgerKey key);

    /** The key under which the choice is kept. */
    String getLedgerKey();

    /** The action that choosing the entries runs, between the two callbacks. */
    UiAction createSelectionAction(LedgerSelection selection, Runnable before, Runnable after);

    /** The action that choosing the ledger runs, between the two callbacks. */
    UiAction createKeyAction(PropertyItem<LedgerKey> selectedKey, Runnable before, Runnable after);
}
