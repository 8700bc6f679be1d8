/*
 * Stores a chosen parameter mode in the ledger options model's settings, then calls update on that
 * model. The index is ignored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.settings.ParameterMode;
import com.misalia.app.common.model.SelectionListener;

class ModeSelectionHandler implements SelectionListener<ParameterMode> {
    final ModeListModelProvider handler;

    ModeSelectionHandler(ModeListModelProvider store) {
        this.handler = store;
    }

    public void applyMode(int index, ParameterMode mode) {

        this.handler.presenter.settings.setMode(mode);

        this.handler.presenter.update();
    }

    @Override
    public void selected(int index, ParameterMode item) {
        applyMode(index, item);
    }
}
