/*
 * Stores the picked display option as the print document's paper size, then calls fireChanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.LoopDisplayOption;
import com.misalia.app.common.model.SelectionListener;

class PaperSelectionListener implements SelectionListener<LoopDisplayOption> {
    final PrintSettingsModel owner;

    PaperSelectionListener(PrintSettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, LoopDisplayOption value) {
        // Writing before firing means anything reacting to the change event already sees the new
        // paper size.
        owner.document.setPaperSize(value);
        owner.fireChanged();
    }
}
