/*
 * Numeric text field base that is editable only while the presenter's options report
 * primary-enabled; subclasses supply the number itself.
 */
package com.misalia.app.uimodel.docspec;

abstract class OwnerGuardedNumericField extends NumericTextField {

    final WatermarkOptionsPresenter owner6;

    OwnerGuardedNumericField(WatermarkOptionsPresenter parent) {
        super(parent);
        owner6 = parent;
    }

    public final boolean isEditable() {
        return owner6.options.isPrimaryEnabled();
    }
}
