/*
 * Evaluation context over a LedgerRegistry whose null value is FieldRefsGroup.INSTANCE and whose
 * name table falls back to a shared DefaultTextFilter when no table is supplied.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.localledger.SimpleEvalContext;
import com.misalia.app.common.textexp.FieldRefsGroup;
import com.misalia.app.common.textexp.LabelIndex;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.label.Label;

final class CellExpression extends SimpleEvalContext {

    private static final LabelIndex DEFAULT_FILTER = new DefaultTextFilter();

    private final LabelIndex filter;

    CellExpression(LedgerRegistry ledger) {
        // Passes a null label, dimension and table, so this context uses the shared default
        // filter.
        this(ledger, null, null, null);
    }

    CellExpression(LedgerRegistry ledger, Label labelKey, LabelList dimension,
                   LabelIndex table) {
        super(ledger, labelKey, dimension);
        // One DEFAULT_FILTER instance is shared by every context built without a table.
        this.filter = table == null ? DEFAULT_FILTER : table;
    }

    @Override
    public Value getNullValue() {
        return FieldRefsGroup.INSTANCE;
    }

    @Override
    public LabelIndex getNameTable() {
        return filter;
    }

}
