package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.SelectionHandler;

/**
 * Passes the chosen AxisPreference to PositionModel.setVertical. The index argument is not used.
 */
class VerticalAxisListener implements SelectionHandler<AxisPreference> {
    final PositionModel owner;

    VerticalAxisListener(PositionModel owner) {
        this.owner = owner;
    }

    public void selectItem(int index, AxisPreference aValue) {
        owner.setVertical(aValue);
    }

    @Override
    public void selected(int index, Object aValue) {
        selectItem(index, (AxisPreference)aValue);
    }
}
