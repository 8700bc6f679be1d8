/*
 * Builds the account table view for AccountPanel. It wraps a TableSource that reads the panel's
 * current holder through this factory's owner.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.TableViewHolder;
import com.misalia.app.common.ui.ViewFactory;
import com.misalia.framework.core.views.View;

class TableFactory implements ViewFactory {
  final AccountPanel owner;

  TableFactory(AccountPanel owner) {
    this.owner = owner;
  }

  @Override
  public View create(Object target) {
    return new TableViewHolder(new TableSource(this));
  }
}
