/*
 * Supplies the list of axes in the ledger registry and preselects the axis recorded in the spec
 * store. The registry itself is the source, and selections go to a listener that is given this
 * provider.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.spec.DocumentSpecStore;
import com.misalia.core.model.element.Element;

import javax.swing.ListModel;

class DimensionListProvider implements ListModelProvider {

    final LedgerRegistry document;

    final DocumentSpecStore store;

    final DocumentSpecModel2 owner;

    DimensionListProvider(DocumentSpecModel2 owner, LedgerRegistry aDocument, DocumentSpecStore aStore) {
        this.owner = owner;
        document = aDocument;
        store = aStore;
    }

    @Override
    public Object getSource() {
        return document;
    }

    @Override
    public ListModel createListModel() {
        // getAxes is read twice: once for the list items, and once so that Element.select can find
        // the stored axis among them.
        return new SelectableListModel(owner, document.getAxes(),
            Element.select(document.getAxes(), store.getAxis()),
            new DimensionListSelectionListener(this));
    }
};
