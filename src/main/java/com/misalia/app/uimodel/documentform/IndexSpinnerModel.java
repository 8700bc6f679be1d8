/*
 * Spinner range bound to the owner document's index, from LedgerConstants.MIN_INDEX up to 4 in
 * steps of 1. It is usable only while the form is editable and the index flag, which ToggleFlagTwo
 * sets, is on.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.localledger.LedgerConstants;
import com.misalia.app.common.model.SpinnerRange;

final class IndexSpinnerModel implements SpinnerRange {

    IndexSpinnerModel(FormViewModel owner) {
        this.owner = owner;
    }

    final FormViewModel owner;

    @Override
    public int getMinimum() {
        return LedgerConstants.MIN_INDEX;
    }

    @Override
    public int getMaximum() {
        return 4;
    }

    @Override
    public int getValue() {
        return this.owner.document.getIndex();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isEditable() && this.owner.document.isIndexEnabled();
    }

    public void setValue(int value) {
        // The value is written before notifyValueChanged, so observers of the owner read the
        // stored index.
        this.owner.document.setIndex(value);
        this.owner.notifyValueChanged();
    }

}
