/*
 * Binds the print document's left margin to a numeric range property: getValue reads it and
 * applyValue writes it straight to the document.
 */
package com.misalia.app.uimodel.documentform;

class LeftMarginModel extends IndexRange {
    final PrintSettingsModel owner;

    LeftMarginModel(PrintSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public int getValue() {
        return owner.document.getLeftMargin();
    }

    @Override
    public void applyValue(int value) {
        owner.document.setLeftMargin(value);
    }
}
