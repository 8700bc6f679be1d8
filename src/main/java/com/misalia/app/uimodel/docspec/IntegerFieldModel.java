/*
 * Range model that stores its value as the count of the presenter's options; bounds, step and the
 * change event come from RangedIntegerModel.
 */
package com.misalia.app.uimodel.docspec;

class IntegerFieldModel extends RangedIntegerModel {

    final WatermarkOptionsPresenter owner8;

    IntegerFieldModel(WatermarkOptionsPresenter parent) {
        super(parent);
        owner8 = parent;
    }

    public int getSpacing() {
        return owner8.options.getCount();
    }

    @Override
    public void applyValue(int v) {
        owner8.options.setCount(v);
    }
}
