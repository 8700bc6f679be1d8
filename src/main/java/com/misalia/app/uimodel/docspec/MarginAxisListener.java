package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionHandler;

/**
 * Passes the chosen AxisPreference to PositionModel.setMargin. The index argument is not used.
 */
class MarginAxisListener implements SelectionHandler<AxisPreference> {
    final PositionModel owner;

    MarginAxisListener(PositionModel owner) {
        this.owner = owner;
    }

    public void selectItem(int index, AxisPreference aValue) {
        owner.setMargin(aValue);
    }

    @Override
    public void selected(int index, Object aValue) {
        selectItem(index, (AxisPreference)aValue);
    }
}
