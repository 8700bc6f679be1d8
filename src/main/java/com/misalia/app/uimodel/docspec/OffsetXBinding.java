/*
 * Numeric field binding over the horizontal offset of the watermark presenter's settings, read by
 * getNumber and written by applyNumber.
 */
package com.misalia.app.uimodel.docspec;

class OffsetXBinding extends EnabledNumericField {
    final WatermarkOptionsPresenter presenter;

    OffsetXBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setOffsetX(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getOffsetX();
    }
}
