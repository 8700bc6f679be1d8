/*
 * Feeds a list binding from the owner's currently selected dimension usage. getValue reports that
 * usage, and createListModel builds a ReferenceListModel over the usage's base options with its
 * base preselected. The selection is re-read on every call, so a changed row is picked up without
 * rebuilding this object.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.ui.ReferenceListModel;
import com.misalia.app.domain.ledger.model.DimensionUsage;
import com.misalia.basis.model.types.Reference;

import java.util.List;

import javax.swing.ListModel;

class DimensionListSourceImpl implements ListSource {

    final DimensionModel owner;

    DimensionListSourceImpl(final DimensionModel owner) {
        this.owner = owner;
    }

    public Object getValue() {
        // This returns the usage itself, not its base, so the bound value is null whenever no row
        // is selected.
        return this.owner.currentDimension();
    }

    public ListModel createListModel() {
        // Options and chosen base come from the selected usage. With no row selected, both are
        // passed as null.
        final DimensionUsage row = this.owner.currentDimension();
        final List options =
                row == null ? null : row.getBaseOptions();
        final Reference value =
                row == null ? null : row.getBase();
        return new ReferenceListModel(this.owner, options, value);
    }
}
