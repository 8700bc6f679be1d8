package com.misalia.app.uimodel.editor;

import com.misalia.app.data.model.tree.NodeOwner;
import com.misalia.base.store.AccountStore;
import com.misalia.base.store.StoreNode;

import java.util.List;

/**
 * Source for one tree node: its children, owner and flags. insertItem adds a child at index under
 * position.
 */
public interface TableModelSource {
    List getChildren();
    AccountStore getNode();
    NodeOwner getOwner();
    void insertItem(AccountStore position, StoreNode node, int index, Object child, boolean leaf);
    boolean isExpanded();
    boolean isSelectable();
}
