/*
 * Filters account rows by key: a row is kept when its UserAccount has the same key as the value
 * the filter was built with.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.util.lang.Comparisons;
import com.misalia.basis.util.lang.Filter;

class RowFilter implements Filter<UserAccount> {
  final Object value;
  final RowTableModel model;

  private Identifier key;

  RowFilter(RowTableModel model, Object value) {
    this.model = model;
    this.value = value;
    // The key is read once, when the filter is built. A null value gives a null key, and matches()
    // compares the keys with Comparisons.equal, including null keys.
    key = value == null ? null : ((UserAccount) value).getKey();
  }

  public boolean matches(UserAccount groupItem) {
    Identifier groupKey = groupItem == null ? null : groupItem.getKey();
    return Comparisons.equal(key, groupKey);
  }

  public boolean accepts(Object value) {
    return matches((UserAccount) value);
  }
}
