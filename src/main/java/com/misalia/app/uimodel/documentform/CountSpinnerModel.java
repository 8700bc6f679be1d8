/*
 * Spinner range bound to the owner document's count. Values run from 0 to Integer.MAX_VALUE in
 * steps of 1. The spinner is usable only while the form is editable and the count flag, which
 * ToggleFlagOne sets, is on.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SpinnerRange;

final class CountSpinnerModel implements SpinnerRange {

    CountSpinnerModel(FormViewModel owner) {
        this.owner = owner;
    }

    final FormViewModel owner;

    @Override
    public int getMinimum() {
        return 0;
    }

    @Override
    public int getMaximum() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getValue() {
        return this.owner.document.getCount();
    }

    public void setValue(int value) {
        // The count is stored before the owner is notified, so its listeners read the new value.
        this.owner.document.setCount(value);
        this.owner.notifyValueChanged();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return this.owner.isEditable() && this.owner.document.isCountEnabled();
    }

}
