package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.core.layout.ScaleMode;

class ScaleSelectionHandler implements SelectionListener<ScaleMode> {
    final WatermarkOptionsPresenter presenter;

    ScaleSelectionHandler(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the scale, then fires a change so that listeners see the new scale.
     */
    public void applyScale(int index, ScaleMode s) {
        presenter.options.setScale(s);

        presenter.fireChanged();
    }

    @Override
    public void selected(int index, ScaleMode item) {
        applyScale(index, item);
    }
}
