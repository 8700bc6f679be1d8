/*
 * Holder factory that ignores the group key and returns a new ListSelectionHolder over an
 * ItemListSource, which reads the context's full child list.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.HolderFactory;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.binding.ValueHolder;

class ItemListFactory
    implements HolderFactory
{

    ItemListFactory(TreePanelContext _owner)
    {
        owner = _owner;
    }

    public ValueHolder createHolder(Object groupKey)
    {
        return new ListSelectionHolder(new ItemListSource(this));
    }

    final TreePanelContext owner;
}
