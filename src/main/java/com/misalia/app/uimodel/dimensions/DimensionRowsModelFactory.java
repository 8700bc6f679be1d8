/*
 * Builds the list model for the base column: the selectable base options of the row selected in
 * the panel's row table, with that row's current base preselected. getListData returns the
 * selected row itself; with no row selected, both the options and the value passed to WindowHolder
 * are null.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.domain.design.model.DimensionRow;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.basis.core.model.ValueItem;

import java.util.List;

import javax.swing.ListModel;

class DimensionRowsModelFactory implements ListProvider {

    final DimensionPanel owner;

    DimensionRowsModelFactory(DimensionPanel model) { owner = model; }

    @Override public Object getListData() { return owner.getLedger(); }

    @Override
    public ListModel createListModel() {
        DimensionRow ledger = owner.getLedger();
        List<DimensionRow> operations = ledger == null ? null : ledger.getBaseOptions();
        ValueItem value = ledger == null ? null : ledger.getBase();
        return new WindowHolder(owner,operations,value);
    }
}
