/*
 * Forwards a pick from the item-type list to DesignSelectionModel.setItemType, which may also
 * clear the selection. The index is ignored, and the untyped callback casts the object to
 * ItemType.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.model.design.ItemType;

class ItemTypeSelectionListener
    implements SelectionHandler<ItemType>
{

    public void onItemTypeSelected(int index, ItemType obj)
    {
        parent.presenter.setItemType(obj);
    }

    @Override
    public void selected(int index, Object obj)
    {
        onItemTypeSelected(index, (ItemType)obj);
    }

    final ItemTypeListProvider parent;

    ItemTypeSelectionListener(ItemTypeListProvider _parent)
    {
        parent = _parent;
    }
}
