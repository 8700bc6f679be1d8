/*
 * Orders account table rows by the key of their UserAccount, so the first column sorts by key and
 * not by the account objects themselves.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.util.lang.Comparisons;

import java.util.Comparator;

class RowComparator implements Comparator {
  final RowTableModel model;

  RowComparator(RowTableModel rowTableModel) {
    model = rowTableModel;
  }

  public int compareItems(UserAccount first, UserAccount second) {

    // A null account maps to a null key, and Comparisons.NATURAL then decides where null keys
    // fall.
    final Identifier firstLabel = first == null ? null : first.getKey();
    final Identifier secondLabel = second == null ? null : second.getKey();
    return Comparisons.NATURAL.compare(firstLabel, secondLabel);
  }

  @Override
  public int compare(Object o1, Object o2) {
    // The raw Comparator casts both arguments, so anything other than a UserAccount fails here
    // with ClassCastException.
    return compareItems((UserAccount) o1, (UserAccount) o2);
  }
}
