/*
 * Records the row chosen in the entries table as the presenter's selected entry. The index is
 * ignored and no change notification is fired here.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.settings.ParameterEntry;
import com.misalia.app.common.model.SelectionListener;

class SpecSelectionHandler implements SelectionListener<ParameterEntry> {
    final ParameterSpecPresenter presenter;

    SpecSelectionHandler(ParameterSpecPresenter presenter) {
        this.presenter = presenter;
    }

    public void applySpec(int index, ParameterEntry spec) {
        presenter.selectedSpec = spec;
    }

    @Override
    public void selected(int index, ParameterEntry item) {
        applySpec(index, item);
    }
}
