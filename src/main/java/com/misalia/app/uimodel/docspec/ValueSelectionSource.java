/*
 * List provider for the translation-table choices of the selected value field. getKey returns that
 * field, or null when no row is selected. createListModel preselects the owner's table that
 * matches the field's table reference.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.ui.PlaceholderSelectionModel;

import javax.swing.ListModel;

class ValueSelectionSource implements ListModelProvider {
    final ValueListFactory parent;

    ValueSelectionSource(ValueListFactory parent) {
        this.parent = parent;
    }

    public Object getKey() {
        return this.parent.owner.getSelectedValueField();
    }

    public ListModel createListModel() {
        return new PlaceholderSelectionModel(new ItemSelectionModel(this.parent.owner, this.parent.owner.columns, this.parent.owner.findSelectedValueColumn()));
    }
}
