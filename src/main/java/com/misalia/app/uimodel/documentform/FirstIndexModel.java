/*
 * Binds the print document's first index to the form, reading and writing it as an integer through
 * the EnabledStateBinding hooks.
 */
package com.misalia.app.uimodel.documentform;

class FirstIndexModel extends EnabledStateBinding {
    final PrintSettingsModel owner;

    FirstIndexModel(PrintSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    int getNumber() {
        return owner.document.getFirstIndex();
    }

    @Override
    void setNumber(int value) {
        owner.document.setFirstIndex(value);
    }
}
