/*
 * Numeric field binding over the vertical offset of the watermark presenter's settings, read by
 * getNumber and written by applyNumber.
 */
package com.misalia.app.uimodel.docspec;

class OffsetYBinding extends EnabledNumericField {
    final WatermarkOptionsPresenter presenter;

    OffsetYBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setOffsetY(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getOffsetY();
    }
}
