/*
 * Builds the account list view for AccountPanel. It wraps a ListSource that reaches the panel
 * through this factory's owner.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.ListViewHolder;
import com.misalia.app.common.ui.ViewFactory;
import com.misalia.framework.core.views.View;

class ListFactory implements ViewFactory {
  final AccountPanel owner;

  ListFactory(AccountPanel owner) {
    this.owner = owner;
  }

  @Override
  public View create(Object target) {
    return new ListViewHolder(new ListSource(this));
  }
}
