/*
 * Selection model for the unit picker that allows a choice only while the presenter is editable
 * and has a selected parameter entry. The owner and the choices come from the constructor
 * arguments.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.OwnedSelectionModel;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.basis.text.item.KeyedItem;

class UnitSelectionModel extends OwnedSelectionModel<KeyedItem> {
    final ParameterSpecPresenter presenter;

    UnitSelectionModel(ParameterSpecPresenter presenter, PropertyOwner presenter1, SelectionSource<KeyedItem> unitMenu) {
        super(presenter1, unitMenu);
        this.presenter = presenter;
    }

    @Override
    public boolean isSelectable() {
        return this.presenter.isEditable() && presenter.getSelectedSpec() != null;
    }
}
