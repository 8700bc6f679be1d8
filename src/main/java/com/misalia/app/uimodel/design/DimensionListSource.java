/*
 * List source backed by the TreePanelContext reached through the factory: the owner is the
 * context's document, and the list is its node children.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class DimensionListSource
    implements ListSource
{

    DimensionListSource(DimensionModelFactory _factory)
    {
        factory = _factory;
    }

    public Object getOwner()
    {
        return factory.owner.getDocument();
    }

    public ListModel createListModel()
    {
        return factory.owner.getNodeChildren();
    }

    final DimensionModelFactory factory;
}
