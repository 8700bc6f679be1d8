/*
 * Stores the picked PaperSize as the print document's print type, then calls fireChanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.print.PaperSize;

class PrintTypeSelectionListener implements SelectionListener<PaperSize> {
    final PrintSettingsModel owner;

    PrintTypeSelectionListener(PrintSettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, PaperSize value) {
        // The write comes first so that listeners of the change event read the updated print type.
        owner.document.setPrintType(value);
        owner.fireChanged();
    }
}
