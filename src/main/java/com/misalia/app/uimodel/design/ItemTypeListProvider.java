/*
 * Supplies the item-type choice list for DesignSelectionModel. Every ItemType value is offered,
 * the settings' current item type is preselected, and an ItemTypeSelectionListener hands each pick
 * to setItemType. The owner it reports is the current settings object.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.design.ItemType;

import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;

class ItemTypeListProvider
    implements ListSource
{

    ItemTypeListProvider(DesignSelectionModel _presenter)
    {
        presenter = _presenter;
    }

    public Object getOwner()
    {
        return presenter.getContent();
    }

    public ListModel createListModel()
    {
        List<ItemType> types = Arrays.asList(ItemType.values());
        return new SelectableListModel(presenter, types, presenter.getItemType(), new ItemTypeSelectionListener(this));
    }

    final DesignSelectionModel presenter;
}
