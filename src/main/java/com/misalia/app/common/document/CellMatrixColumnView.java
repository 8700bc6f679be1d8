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
     * Without a current item the ledger cell's text is shown; otherwise the item's name is
     * formatted for this cell's locale.
     */
    @Override
    public String getRawText() {
        if (localLedger.getCurrentItem() == null) {
            return localLedger.getName();
        }
        return LocalizedString.format(localLedger.getCurrentItem().getLocalized(), getLocale());
    }

    @Override
    public List<Item> getLines() {
        return localLedger.getItems();
    }

}
