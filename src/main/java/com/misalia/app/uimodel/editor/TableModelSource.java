/*
 * Describes a node behind a table model: its children, account node, owner role and flags, plus an
 * insertion of a child at an index.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.data.model.session.UserRole;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;

import java.util.List;

public interface TableModelSource {
    List getChildren();
    AccountStore getNode();
    UserRole getOwner();
    void insertItem(AccountStore position, Credentials node, int index, Object child, boolean leaf);
    boolean isExpanded();
    boolean isSelectable();
}
