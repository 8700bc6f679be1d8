package com.misalia.app.model.data.ledger;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.basis.util.common.RowList;

import java.util.List;

/**
 * An account authorization table as the account screens read it: its users are the accounts that
 * may be authorized, its entries the table's rows ({@link AccountTable}).
 */
public interface ItemListHolder extends AccountTable {

    default List<UserAccount> getUsers() {
        return getAccounts();
    }

    /** The table's rows; editing the list edits the table. */
    default RowList getEntries() {
        return new RowList(getTableConfig());
    }
}
