package com.misalia.app.uimodel.ledgerdef;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.basis.content.items.Labelled;

/**
 * The model of a ledger definition that 009's ledger settings panel is bound to: the items of the
 * ledger, which its item table edits.
 */
public abstract class LedgerDefinitionModel extends FormGadgetBase {

    protected LedgerDefinitionModel(FormGadgetBase parent) {
        super(parent);
    }

    /** The items of the ledger. */
    public abstract Labelled getMemberList();
}
