/*
 * Cell editor for the Base column. It builds its selection editor from the owning panel's frame,
 * model and service, and turns a chosen dimension id into a call to the model's
 * selectBaseDimension.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.mlgadgets.SelectionCellEditor;

class DimensionValueEditor extends SelectionCellEditor {

    final DimensionTablePanel owner;

    DimensionValueEditor(final DimensionTablePanel owner, final ValueProperty property) {
        super(owner.frame, owner.model, property, owner.service);
        this.owner = owner;
    }

    public void applyValue(final int dimensionId) {
        this.owner.model.selectBaseDimension(dimensionId);
    }

}
