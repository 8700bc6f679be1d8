/*
 * Binds the print document's second index to the form, reading and writing it as an integer
 * through the EnabledStateBinding hooks.
 */
package com.misalia.app.uimodel.documentform;

class SecondIndexModel extends EnabledStateBinding {
    final PrintSettingsModel owner;

    SecondIndexModel(PrintSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    int getNumber() {
        return owner.document.getSecondIndex();
    }

    @Override
    void setNumber(int value) {
        owner.document.setSecondIndex(value);
    }
}
