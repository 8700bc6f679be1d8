/*
 * Numeric text field base whose editability follows the secondary-enabled switch of the
 * presenter's options; subclasses supply the number itself.
 */
package com.misalia.app.uimodel.docspec;

abstract class EnabledNumericField extends NumericTextField {

    final WatermarkOptionsPresenter owner7;

    EnabledNumericField(WatermarkOptionsPresenter parent) {
        super(parent);
        owner7 = parent;
    }

    public final boolean isEditable() {
        return owner7.options.isSecondaryEnabled();
    }
}
