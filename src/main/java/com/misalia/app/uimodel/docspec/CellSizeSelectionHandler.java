/*
 * Writes the cell-size option chosen in a list into the watermark presenter's settings, then fires
 * the presenter's change notification.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.document.LoopDisplayOption;
import com.misalia.app.common.model.SelectionListener;

class CellSizeSelectionHandler implements SelectionListener<LoopDisplayOption> {
    final WatermarkOptionsPresenter presenter;

    CellSizeSelectionHandler(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The index is ignored. Only the chosen option is stored, and listeners are told after the
     * settings have the new value.
     */
    public void applyCellSize(int index, LoopDisplayOption size) {
        presenter.options.setCellSize(size);

        presenter.fireChanged();
    }

    @Override
    public void selected(int index, LoopDisplayOption item) {
        applyCellSize(index, item);
    }
}
