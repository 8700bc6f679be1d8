/*
 * Stores the picked page orientation in the shared print document, then calls fireChanged.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.print.PageOrientation;

class OrientationSelectionListener implements SelectionListener<PageOrientation> {
    final PrintSettingsModel owner;

    OrientationSelectionListener(PrintSettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, PageOrientation value) {
        // The document is written before fireChanged, so listeners notified by the event read the
        // new orientation.
        owner.document.setOrientation(value);
        owner.fireChanged();
    }
}
