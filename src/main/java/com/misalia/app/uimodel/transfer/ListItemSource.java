package com.misalia.app.uimodel.transfer;

import com.misalia.app.common.model.SelectionListener;

/**
 * Hands the member that the user selects in the member list on to the dimension's editor.
 */
class ListItemSource implements SelectionListener<Object> {

    final ListValueSource owner;

    ListItemSource(ListValueSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, Object item) {
        owner.owner.owner.selectMember(item);
    }
}
