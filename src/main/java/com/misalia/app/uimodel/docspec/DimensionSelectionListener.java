/*
 * Handles a choice in a list of AxisPreference values by passing the chosen value to the owning
 * PositionModel's setOffset. The index is ignored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionHandler;

class DimensionSelectionListener implements SelectionHandler<AxisPreference> {

    final PositionModel owner;

    DimensionSelectionListener(PositionModel owner) {
        this.owner = owner;
    }

    public void selectItem(int index, AxisPreference aValue) {
        owner.setOffset(aValue);
    }

    @Override
    public void selected(int index, Object aValue) {
        selectItem(index, (AxisPreference)aValue);
    }
}
