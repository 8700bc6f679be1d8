/*
 * Table content over the owner's accountIds list: getData returns the list and createTable wraps
 * that same list in a selectable table with a UserAccountTableModel and the owning model. Both
 * read the list at call time, so they see the latest load and null before loadAccountData.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.ListSelectableTable;
import com.misalia.app.common.model.SelectableTable;
import com.misalia.app.common.model.TableContent;
import com.misalia.app.domain.core.cache.UserAccount;

class UserAccountsPageSource implements TableContent<UserAccount> {
    final UserAccountsProvider owner;

    UserAccountsPageSource(UserAccountsProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object getData() {
        return owner.owner.accountIds;
    }

    @Override
    public SelectableTable<UserAccount> createTable() {
        return new ListSelectableTable(owner.owner, owner.owner.accountIds, new UserAccountTableModel(owner.owner), null);
    }
}
