/*
 * Orders accounts by their stores using the shared string comparator. A null account is passed on
 * as a null store.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.util.text.Strings;

import java.util.Comparator;

class RecordComparator implements Comparator {
    final AccountRecordTableModel owner;

    RecordComparator(AccountRecordTableModel owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Throws ClassCastException if the column holds anything other than UserAccount values.
        return compareRecords((UserAccount) o1, (UserAccount) o2);
    }

    int compareRecords(UserAccount r1, UserAccount r2) {
        AccountStore store1 = (r1 == null) ? null : r1.getStore();
        AccountStore store2 = (r2 == null) ? null : r2.getStore();
        return Strings.COMPARATOR.compare(store1, store2);
    }
}
