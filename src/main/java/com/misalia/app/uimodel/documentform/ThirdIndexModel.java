/*
 * Binds the print document's third index as an integer through the VisibleStateBinding hooks,
 * unlike the first two indexes.
 */
package com.misalia.app.uimodel.documentform;

class ThirdIndexModel extends VisibleStateBinding {
    final PrintSettingsModel owner;

    ThirdIndexModel(PrintSettingsModel owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    int getNumber() {
        return owner.document.getThirdIndex();
    }

    @Override
    void setNumber(int value) {
        owner.document.setThirdIndex(value);
    }
}
