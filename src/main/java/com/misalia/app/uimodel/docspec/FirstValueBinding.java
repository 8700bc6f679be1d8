/*
 * Numeric field binding over the first value of the watermark presenter's settings. getNumber
 * reads the value and applyNumber writes it.
 */
package com.misalia.app.uimodel.docspec;

class FirstValueBinding extends OwnerGuardedNumericField {
    final WatermarkOptionsPresenter presenter;

    FirstValueBinding(WatermarkOptionsPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    void applyNumber(int number) {
        presenter.options.setFirstValue(number);
    }

    @Override
    int getNumber() {
        return presenter.options.getFirstValue();
    }
}
