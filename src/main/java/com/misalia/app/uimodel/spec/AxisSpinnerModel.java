/*
 * Binds an integer spinner to the repeat count of the owner's spec, in the range 0 to
 * Integer.MAX_VALUE with step 1.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.ui.IntSpinnerModel;

final class AxisSpinnerModel implements IntSpinnerModel {

    final AxisEditor owner;

    AxisSpinnerModel(AxisEditor owner) {
        this.owner = owner;
    }

    @Override
    public int getMinValue() {
        return 0;
    }

    @Override
    public int getMaxValue() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getValue() {
        return owner.spec.getRepeatCount();
    }

    @Override
    public void setValue(int value) {
        // Writes the count first, then asks the owner to update so the views show the new value.
        owner.spec.setRepeatCount(value);
        owner.update();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public boolean isAdjustable() {
        // Locked whenever the owner is inactive or the spec forbids changing its repeat count.
        return owner.isActive() && owner.spec.isRepeatCountEditable();
    }

}
