package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * Passes the chosen scale's index to UnitFormatModel.setIndex; the item is not used.
 */
class ScaleChangeCallback implements SelectionListener<LocalizedText> {
    final UnitFormatModel owner;

    ScaleChangeCallback(UnitFormatModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, LocalizedText item) {
        owner.setIndex(index);
    }
}
