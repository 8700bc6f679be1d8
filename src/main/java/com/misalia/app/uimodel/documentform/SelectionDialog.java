package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * Stores the scale chosen in the number format's label list (units, tens, ... billions): the
 * chosen index is the scale.
 */
class SelectionDialog implements SelectionListener<LocalizedText> {
    final NumberFormatPanel owner;

    SelectionDialog(NumberFormatPanel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, LocalizedText label) {
        owner.setIndex(index);
    }
}
