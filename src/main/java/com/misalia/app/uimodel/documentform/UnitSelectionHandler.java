package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.format.FormatUnit;

/**
 * Stores the rounding unit chosen in the number format's unit list.
 */
class UnitSelectionHandler implements SelectionListener<FormatUnit> {
    final NumberFormatPanel owner;

    UnitSelectionHandler(NumberFormatPanel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, FormatUnit unit) {
        owner.setUnit(unit);
    }
}
