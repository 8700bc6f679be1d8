/*
 * Supplies the list view's state and list model. Both follow the panel's selected AccountEntry,
 * and the model is built from the users in the panel's current holder.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.ListSpec;
import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.domain.core.cache.UserAccount;

import java.util.List;

import javax.swing.ListModel;

class ListSource implements ListSpec {
  final ListFactory factory;

  ListSource(ListFactory factory) {
    this.factory = factory;
  }

  public Object getState() {
    return factory.owner.getSelected();
  }

  public ListModel createList() {
    // Either value may be null: no selected row gives a null user, and no loaded holder gives a
    // null user list. Both are passed to WindowHolder as they are.
    final UserAccount readOnlyReason =
        factory.owner.getSelected() == null ? null :
            factory.owner.getSelected().getUser();

    List<UserAccount> adminProxyUsers = factory.owner.current == null ? null :
        factory.owner.current.getUsers();

    return new WindowHolder(factory.owner, adminProxyUsers, readOnlyReason,
        new SelectionListener(this));
  }
}
