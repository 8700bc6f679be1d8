/*
 * Each call to create copies the current elements of the list model reached through the
 * ItemBinding into a new ArrayList, in index order. The copy is a snapshot, so later changes to
 * the model don't reach it, and an empty model gives an empty list.
 */
package com.misalia.app.common.mlgadgets;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SingleSelectionListModel;
import com.misalia.basis.util.lang.Factory;

public final class ListItemsFactory implements Factory<List>
{
    private final ItemBinding listModelProvider;
    
    public ListItemsFactory(
            ItemBinding listModelProvider
            )
    {
        this.listModelProvider = listModelProvider;
    }

    public List getItems()
    {
        // The model is fetched from the binding on every call rather than kept, so the copy always
        // comes from the binding's current model.
        SingleSelectionListModel modelImpl = this.listModelProvider.getListModel();
        List result = new ArrayList<>(modelImpl.getSize());
        for(int i = 0; i < modelImpl.getSize(); ++i)
        {
            Object item = modelImpl.getElementAt(i);
            result.add(item);
        }
        return result;
    }

    @Override
    public List create()
    {
        return getItems();
    }
}
