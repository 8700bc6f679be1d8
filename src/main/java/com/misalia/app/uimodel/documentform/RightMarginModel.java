/*
 * Binds the print document's right margin to a numeric range property: getValue reads it and
 * applyValue writes it straight to the document.
 */
package com.misalia.app.uimodel.documentform;

class RightMarginModel extends IndexRange {
    final PrintSettingsModel owner;

    RightMarginModel(PrintSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public int getValue() {
        return owner.document.getRightMargin();
    }

    @Override
    public void applyValue(int value) {
        owner.document.setRightMargin(value);
    }
}
