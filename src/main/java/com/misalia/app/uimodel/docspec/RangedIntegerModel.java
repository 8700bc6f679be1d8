/*
 * Integer range model base for the presenter: bounds 0 to Integer.MAX_VALUE, step 1, enabled while
 * the presenter is editable.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.NumberRangeModel;

abstract class RangedIntegerModel implements NumberRangeModel {

    final WatermarkOptionsPresenter owner;

    RangedIntegerModel(WatermarkOptionsPresenter parent) {
        owner = parent;
    }

    public final int getMinimum() {
        return 0;
    }

    public final int getMaximum() {
        return Integer.MAX_VALUE;
    }

    public final void setValue(int p) {
        // Store first, then notify, so listeners see the new value.
        applyValue(p);
        owner.fireChanged();
    }

    abstract void applyValue(int p);

    public final int getStepSize() {
        return 1;
    }

    public final boolean isEnabled() {
        return owner.isEditable();
    }
}
