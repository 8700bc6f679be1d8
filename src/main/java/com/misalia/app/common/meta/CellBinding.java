package com.misalia.app.common.meta;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.textexp.AbstractExpressionContext;
import com.misalia.basis.label.Label;

/**
 * The format context of an expression evaluated for one cell: the ledger label and the cell's
 * member tuple it is bound to, rebound for each cell by {@link #bind}.
 */
public final class CellBinding extends AbstractExpressionContext {

    /**
     * @param tuple tuple that resolves the name aliases
     * @param text  phase text, e.g. the ledger settings the expression belongs to
     */
    public CellBinding(LabelList tuple, String text) {
        super(tuple, text);
    }

    /**
     * Binds the context to the given ledger and cell tuple.
     */
    public void bind(Label ledger, LabelList tuple) {
        configure(ledger, tuple);
    }
}
