/*
 * Holder factory for the tree panel: each call ignores the group key and returns a new
 * ListSelectionHolder over a fresh DimensionListSource tied to this factory's context.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.HolderFactory;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.binding.ValueHolder;

class DimensionModelFactory
    implements HolderFactory
{

    DimensionModelFactory(TreePanelContext _owner)
    {
        owner = _owner;
    }

    public ValueHolder createHolder(Object groupKey)
    {
        return new ListSelectionHolder(new DimensionListSource(this));
    }

    final TreePanelContext owner;
}
