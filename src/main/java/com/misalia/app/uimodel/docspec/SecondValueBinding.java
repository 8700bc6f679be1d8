/*
 * Numeric field binding over the second value of the watermark presenter's settings. getNumber
 * reads the value and applyNumber writes it.
 */
package com.misalia.app.uimodel.docspec;

class SecondValueBinding extends OwnerGuardedNumericField {
    final WatermarkOptionsPresenter presenter;

    SecondValueBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setSecondValue(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getSecondValue();
    }
}
