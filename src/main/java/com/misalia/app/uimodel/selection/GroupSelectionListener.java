/*
 * Forwards a choice in the group list to the model's selected group. The index is ignored, and
 * setSelectedGroup fires a change.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemGroup;
import com.misalia.app.common.ui.SelectionHandler;

class GroupSelectionListener implements SelectionHandler<ItemGroup> {
    final GroupListProvider parent;

    GroupSelectionListener(final GroupListProvider parent) {
        this.parent = parent;
    }

    public void onSelected(final int index, final ItemGroup group) {
        parent.model.setSelectedGroup(group);
    }

    @Override
    public void selected(int index, Object holder) {
        // The untyped callback casts the holder to ItemGroup, so the list it serves must hold only
        // groups.
        onSelected(index, (ItemGroup) holder);
    }
}
