/*
 * List source backed by the tree panel context: the document is reported as owner, and
 * getAllChildren supplies the list model each time one is created.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class ItemListSource
    implements ListSource
{

    ItemListSource(ItemListFactory _factory)
    {
        factory = _factory;
    }

    public Object getOwner()
    {
        return factory.owner.getDocument();
    }

    public ListModel createListModel()
    {
        return factory.owner.getAllChildren();
    }

    final ItemListFactory factory;
}
