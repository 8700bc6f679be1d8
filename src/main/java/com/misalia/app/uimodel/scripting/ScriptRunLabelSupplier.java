/*
 * Builds the ledger shown by the run page's names list. Each provide call passes three things to
 * LedgerListModel.buildLedger: the run model's design, the key currently selected in its label
 * selector, and its run observers.
 */
package com.misalia.app.uimodel.scripting;

import com.misalia.app.common.model.ValueProvider;
import com.misalia.app.uimodel.editor.LedgerListModel;

class ScriptRunLabelSupplier implements ValueProvider<Object> {
    final ScriptRunModel owner;

    ScriptRunLabelSupplier(ScriptRunModel owner) {
        this.owner = owner;
    }

    @Override
    public Object provide() {
        return LedgerListModel.buildLedger(owner.script, owner.labelParticipant.getSelectedKey(), owner.runObservers.values());
    }
}
