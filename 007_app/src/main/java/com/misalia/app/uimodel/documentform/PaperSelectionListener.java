package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.PaperSize;
import com.misalia.app.common.model.SelectionListener;

class PaperSelectionListener implements SelectionListener<PaperSize> {
    final PrintSettingsModel owner;

    PaperSelectionListener(PrintSettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, PaperSize value) {
        // The choice is stored before firing, so anything reacting to the change reads the new
        // paper size.
        owner.document.setPaperSize(value);
        owner.fireChanged();
    }
}
