/*
 * Exposes a ledger options model as a DimensionContext by forwarding the model, table, locale and
 * editability queries to it.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Locale;

import com.misalia.app.common.data.ledger.LedgerTable;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.uimodel.dimension.DimensionContext;

class ParameterSourceAdapter implements DimensionContext {
    final LedgerOptionsModel presenter;

    ParameterSourceAdapter(LedgerOptionsModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public MemberListExpression getModel() {
        return presenter.getLedgerModel();
    }

    @Override
    public LedgerTable getDimension() {
        return presenter.getLedgerTable();
    }

    @Override
    public boolean isEditable() {
        // Editing also needs a ledger model, so a null model makes the context read-only even when
        // the presenter is editable.
        return presenter.isEditable() && presenter.getLedgerModel() != null;
    }

    @Override
    public Locale[] getLocales() {
        return presenter.getLocales();
    }

}
