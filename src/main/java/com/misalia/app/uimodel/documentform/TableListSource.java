/*
 * Feeds the label-column field list of a FieldMappingModel, the label-side counterpart of
 * ColumnListSource.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.PlaceholderListModel;
import com.misalia.app.common.model.SelectableList;
import com.misalia.app.common.model.SelectionListModel;

import javax.swing.ListModel;

class TableListSource implements ListSource {
    final TableListFactory owner;

    TableListSource(TableListFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getSelection() {
        // The selection reported is the selected label column entry, or null when no label column
        // is selected.
        return owner.owner.getSelectedLabel();
    }

    @Override
    public ListModel getListModel() {
        // Rebuilt on each call, so it offers candidateFields with the field matching the currently
        // selected label column preselected, or null when none is selected.
        return new PlaceholderListModel((SelectableList) new SelectionListModel(owner.owner,
                owner.owner.candidateFields,
                owner.owner.getSelectedLabelField()));
    }
}
