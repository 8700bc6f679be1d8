package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.format.FormatUnit;

/**
 * Passes the chosen unit to UnitFormatModel.setUnit; the index is not used.
 */
class UnitChangeCallback implements SelectionListener<FormatUnit> {
    final UnitFormatModel owner;

    UnitChangeCallback(UnitFormatModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, FormatUnit item) {
        owner.setUnit(item);
    }
}
