/*
 * Supplies the account table's data source, keyed on the model's current table. create wraps that
 * table's stored config with the default column sorter and a new AccountRecordTableModel.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import java.util.List;

class AccountSelectionSource implements ValueSource {
    final AccountSelectionFactory owner;

    AccountSelectionSource(AccountSelectionFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object getKey() {
        return owner.owner.current;
    }

    @Override
    public DataSource create() {
        // The config is null while nothing is loaded yet.
        List config = (owner.owner.current == null) ? null : owner.owner.current.getTableConfig();
        return (DataSource) new ListDataSource(
                owner.owner,
                config,
                ColumnSorters.DEFAULT,
                new AccountRecordTableModel(owner.owner),
                null
        );
    }
}
