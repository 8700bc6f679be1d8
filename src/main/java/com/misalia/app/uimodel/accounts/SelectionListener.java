/*
 * Copies a user picked in the account list into the selected table row. This happens only when a
 * row is selected and that row's user is editable; otherwise the pick is ignored.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.SelectionCallback;
import com.misalia.app.domain.core.cache.UserAccount;

class SelectionListener implements SelectionCallback<UserAccount> {
  final ListSource source;

  SelectionListener(ListSource source) {
    this.source = source;
  }

  public void select(int index, UserAccount item) {
    if (source.factory.owner.getSelected() != null
        && source.factory.owner.getSelected().isUserEditable()) {
      source.factory.owner.getSelected().setUser(item);
    }
  }

  @Override
  public void selected(int index, UserAccount item) {
    select(index, item);
  }
}
