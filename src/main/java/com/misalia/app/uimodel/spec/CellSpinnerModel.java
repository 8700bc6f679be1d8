/*
 * Binds an integer spinner to the outline level of the owner's spec, from OutlineLevel.MIN up to 4
 * in steps of 1.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.common.format.OutlineLevel;
import com.misalia.app.common.ui.IntSpinnerModel;

final class CellSpinnerModel implements IntSpinnerModel {

    final AxisEditor owner;

    CellSpinnerModel(AxisEditor owner) {
        this.owner = owner;
    }

    @Override
    public int getMinValue() {
        return OutlineLevel.MIN;
    }

    @Override
    public int getMaxValue() {
        return 4;
    }

    @Override
    public int getValue() {
        return owner.spec.getLevel();
    }

    @Override
    public void setValue(int value) {
        owner.spec.setLevel(value);
        // Updating the owner after the write keeps the views in step with the new level.
        owner.update();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public boolean isAdjustable() {
        // Adjustable only while the owner is active and the spec lets its level be edited.
        return owner.isActive() && owner.spec.isLevelEditable();
    }

}
