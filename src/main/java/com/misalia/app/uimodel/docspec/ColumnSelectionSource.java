/*
 * List provider for the translation-table choices of the selected ledger field. getKey returns
 * that field, or null when no ledger index row is selected. createListModel lists the owner's
 * tables, preselects the one matching the field's table reference, and wraps the result in a
 * PlaceholderSelectionModel.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.ui.PlaceholderSelectionModel;

import javax.swing.ListModel;

class ColumnSelectionSource implements ListModelProvider {
    final ColumnListFactory parentFactory;

    ColumnSelectionSource(ColumnListFactory parentFactory) {
        this.parentFactory = parentFactory;
    }

    public Object getKey() {
        return this.parentFactory.owner.getSelectedColumn();
    }

    public ListModel createListModel() {
        return new PlaceholderSelectionModel(new ItemSelectionModel(this.parentFactory.owner, this.parentFactory.owner.columns, this.parentFactory.owner.findSelectedColumn()));
    }
}
