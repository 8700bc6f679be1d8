package com.misalia.app.common.document;

import java.util.List;

import com.misalia.app.common.localledger.LedgerView;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;

final class CellMatrixColumnView extends StringCell {

    CellMatrixColumnView(CellMatrix sheet, ElementPair cellPosition,
                         CellContext context, LedgerView ledgerView) {
        super(sheet, cellPosition, context, ledgerView);
    }

    /**
     * Without dependencies the plain name is shown; otherwise the label is formatted for this
     * cell's locale.
     */
    @Override
    public String getRawText() {
        if (!context.hasDependencies()) {
            return context.getName();
        }
        return LocalizedString.format(context.getLabel(), getLocale());
    }

    @Override
    public List<Item> getLines() {
        return context.getItems();
    }

}
