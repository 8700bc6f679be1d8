/*
 * List provider for a LedgerOptionsModel's ledger choice. getKey pairs the item list with the
 * spec's current ledger key. createListModel lists the items together with that key, preselects
 * the item matching it, and sends picks to a UnitSelectionHandler built on this source.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.LedgerOptionsSpec;
import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.core.ledger.model.LedgerRef;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

import javax.swing.ListModel;

class LedgerItemsSource implements ListModelProvider {
    final List items;
    final LedgerOptionsSpec settings;
    final LedgerOptionsModel owner;

    LedgerItemsSource(LedgerOptionsModel owner, List items, LedgerOptionsSpec settings) {
        this.owner = owner;
        this.items = items;
        this.settings = settings;
    }

    public Object getKey() {
        return new Pair(this.items, this.settings.getLedgerKey());
    }

    public ListModel createListModel() {
        List matching = LedgerRef.listWith(this.items, this.settings.getLedgerKey());
        return new ItemSelectionModel(this.owner, matching, LedgerRef.find(matching, this.settings.getLedgerKey()), new UnitSelectionHandler(this));
    }
}
