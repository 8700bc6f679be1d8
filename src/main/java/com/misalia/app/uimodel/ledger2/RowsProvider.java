package com.misalia.app.uimodel.ledger2;

import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.view.ListTableView;
import com.misalia.app.common.view.TableModel;
import com.misalia.app.common.view.TableView;
import com.misalia.app.common.view.ViewFactory;

/**
 * Builds the comparison table view from the owner's current rows, with columns taken from the
 * host's field catalog.
 */
final class RowsProvider implements ViewFactory
{
    final LedgerViewModel owner;
    
    @Override
    public Object getCacheKey() {
        // Keyed on the list identity, so the view is rebuilt only when rows is replaced, not when
        // the catalog alone changes.
        return this.owner.rows;
    }
    
    @Override
    public TableView createView() {
        final FieldCatalog catalog = this.owner.host.getFieldCatalog();
        return new ListTableView(this.owner, this.owner.rows, (TableModel<Object>)new LedgerTableModel(LedgerViewModel.sortedValues(catalog), catalog.getSortSpec().getComparator()), null);
    }
    
    RowsProvider(final LedgerViewModel owner) {
        this.owner = owner;
    }
}
