/*
 * Feeds the value-column field list of a FieldMappingModel by reaching the model through the
 * factory's owner field.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.PlaceholderListModel;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListModel;

import javax.swing.ListModel;

class ColumnListSource implements ListSource {
    final ColumnListFactory owner;

    ColumnListSource(ColumnListFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getSelection() {
        // The selection reported is the selected value column entry, or null when no value column
        // is selected.
        return owner.owner.getSelectedColumn();
    }

    @Override
    public ListModel getListModel() {
        // Rebuilt on each call, so it offers the owner's candidateFields with whichever field
        // matches the currently selected value column preselected, or null when no column is
        // selected.
        return new PlaceholderListModel((SelectableList) new SelectionListModel(owner.owner,
                owner.owner.candidateFields,
                owner.owner.getSelectedField()));
    }
}
