/*
 * Holder factory that ignores the group key and returns a new ListSelectionHolder over a
 * ValueListSource, which lists the context's node attributes.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.HolderFactory;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.binding.ValueHolder;

class ValueListFactory
    implements HolderFactory
{

    ValueListFactory(TreePanelContext _owner)
    {
        owner = _owner;
    }

    public ValueHolder createHolder(Object groupKey)
    {
        return new ListSelectionHolder(new ValueListSource(this));
    }

    final TreePanelContext owner;
}
