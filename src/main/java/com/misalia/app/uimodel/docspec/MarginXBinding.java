/*
 * Numeric field binding over the horizontal margin of the watermark presenter's settings, read by
 * getNumber and written by applyNumber.
 */
package com.misalia.app.uimodel.docspec;

class MarginXBinding extends EnabledNumericField {
    final WatermarkOptionsPresenter presenter;

    MarginXBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setMarginX(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getMarginX();
    }
}
