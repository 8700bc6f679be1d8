/*
 * Supplies the source table's translation-table choices. Its key is the selected source column,
 * and each list it builds offers all ledgerFields, with the selected row's current field passed as
 * the current choice and the whole list wrapped in NullableChoiceModel.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.model.ListChoiceModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.NullableChoiceModel;

import javax.swing.ListModel;

class SourceColumnSelection implements ListModelSource {
    final SourceColumnFactory owner;

    SourceColumnSelection(SourceColumnFactory owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return this.owner.owner.getSelectedSourceColumn();
    }

    public ListModel createListModel() {
        return new NullableChoiceModel(new ListChoiceModel(this.owner.owner, this.owner.owner.ledgerFields, this.owner.owner.getSelectedSourceField()));
    }
}
