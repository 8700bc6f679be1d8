/*
 * Numeric field binding over the vertical margin of the watermark presenter's settings, read by
 * getNumber and written by applyNumber.
 */
package com.misalia.app.uimodel.docspec;

class MarginYBinding extends EnabledNumericField {
    final WatermarkOptionsPresenter presenter;

    MarginYBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setMarginY(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getMarginY();
    }
}
