/*
 * Integer binding over the first spacing value of the watermark presenter's settings. getSpacing
 * reads the value and applyValue writes it.
 */
package com.misalia.app.uimodel.docspec;

class FirstSpacingBinding extends RangedIntegerModel {
    final WatermarkOptionsPresenter presenter;

    FirstSpacingBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public int getSpacing() {
        return presenter.options.getFirstSpacing();
    }

    @Override
    public void applyValue(int value) {
        presenter.options.setFirstSpacing(value);
    }
}
