package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionHandler;

/**
 * Passes the chosen AxisPreference to PositionModel.setHorizontal. The index argument is not used.
 */
class HorizontalAxisListener implements SelectionHandler<AxisPreference> {
    final PositionModel owner;

    HorizontalAxisListener(PositionModel owner) {
        this.owner = owner;
    }

    public void selectItem(int index, AxisPreference aValue) {
        owner.setHorizontal(aValue);
    }

    @Override
    public void selected(int index, Object aValue) {
        selectItem(index, (AxisPreference)aValue);
    }
}
