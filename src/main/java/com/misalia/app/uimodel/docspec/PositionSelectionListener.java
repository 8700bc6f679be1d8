/*
 * Handles a choice in the layout position list: the chosen LayoutPosition is written to the
 * owner's store and the owner is refreshed. The index is not used.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.spec.LayoutPosition;

class PositionSelectionListener implements SelectionHandler<LayoutPosition> {

    final DocumentSpecModel2 owner;

    PositionSelectionListener(DocumentSpecModel2 owner) {
        this.owner = owner;
    }

    public void selectPosition(int index, LayoutPosition aPosition) {
        owner.store.setPosition(aPosition);
        owner.refresh();
    }

    @Override
    public void selected(int index, Object aPosition) {
        selectPosition(index, (LayoutPosition)aPosition);
    }
}
