/*
 * Lists the parameter modes for a ledger options model and preselects the mode stored in the
 * settings. The LEDGER mode is offered only while the model reports a ledger.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.settings.ParameterMode;
import com.misalia.app.common.settings.ParameterSettings;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.model.SelectionListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

class ModeListModelProvider implements ListModelProvider {
    final ParameterSettings source;
    final LedgerOptionsModel presenter;

    ModeListModelProvider(LedgerOptionsModel presenter, ParameterSettings source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public Object getSelectedValue() {
        return presenter.hasLedger();
    }

    @Override
    public ListModel createListModel() {
        List<ParameterMode> modes = new ArrayList<>();
        // Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
        // remove.
        modes.addAll(Arrays.asList(ParameterMode.values()));

        if (!presenter.hasLedger())
            modes.remove(ParameterMode.LEDGER);

        // Picks are applied by ModeSelectionHandler.
        return new SelectionListModel(presenter, modes, source.getMode(), new ModeSelectionHandler(this));
    }
}
