package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.settings.CellSize;
import com.misalia.app.common.model.SelectionListener;

class CellSizeSelectionHandler implements SelectionListener<CellSize> {
    final WatermarkOptionsPresenter presenter;

    CellSizeSelectionHandler(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the size, then fires a change so that views stop showing the old size.
     */
    public void applyCellSize(int index, CellSize size) {
        presenter.options.setCellSize(size);

        presenter.fireChanged();
    }

    @Override
    public void selected(int index, CellSize item) {
        applyCellSize(index, item);
    }
}
