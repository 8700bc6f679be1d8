/*
 * Keeps rows whose account store equals the store of the chosen filter value, compared with the
 * shared string equality helper.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.util.lang.Filter;
import com.misalia.basis.util.text.Strings;

class RecordFilter implements Filter<UserAccount> {
    private AccountStore recordKey;

    final AccountRecordTableModel owner;
    final Object value;

    RecordFilter(AccountRecordTableModel owner, Object value) {
        this.owner = owner;
        this.value = value;
        // The key is computed once here. A null value leaves the key null, and a non-UserAccount
        // value throws ClassCastException.
        this.recordKey = (value == null) ? null : ((UserAccount) value).getStore();
    }

    @Override
    public boolean matches(UserAccount record) {
        AccountStore value = (record == null) ? null : record.getStore();
        return Strings.isEqual(recordKey, value);
    }
}
