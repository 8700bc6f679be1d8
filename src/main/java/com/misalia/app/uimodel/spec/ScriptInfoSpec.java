package com.misalia.app.uimodel.spec;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.ui.FormGadgetBase;

import javax.swing.table.TableModel;

/**
 * The model of a document's arbitration settings that the script info panel is bound to: which
 * source wins for the ledger, the formula, the format and the sign type, and for each dimension
 * whether the column's member is preferred.
 */
public abstract class ScriptInfoSpec extends FormGadgetBase {

    protected ScriptInfoSpec(FormGadgetBase parent) {
        super(parent);
    }

    public abstract ItemBinding getLedgerArbitration();

    public abstract ItemBinding getFormulaArbitration();

    public abstract ItemBinding getFormatArbitration();

    public abstract ItemBinding getSignTypeArbitration();

    /** A row for each dimension: the dimension, and whether the column's member is preferred. */
    public abstract TableModel getDimensionTable();
}
