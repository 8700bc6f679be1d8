/*
 * Integer binding over the second spacing value of the watermark presenter's settings. getSpacing
 * reads the value and applyValue writes it.
 */
package com.misalia.app.uimodel.docspec;

class SecondSpacingBinding extends RangedIntegerModel {
    final WatermarkOptionsPresenter presenter;

    SecondSpacingBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public int getSpacing() {
        return presenter.options.getSecondSpacing();
    }

    @Override
    public void applyValue(int value) {
        presenter.options.setSecondSpacing(value);
    }
}
