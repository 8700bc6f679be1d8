/*
 * List source backed by the tree panel context: the document is the owner, and getNodeAttributes
 * supplies the list model each time one is built.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class ValueListSource
    implements ListSource
{

    ValueListSource(ValueListFactory _factory)
    {
        factory = _factory;
    }

    public Object getOwner()
    {
        return factory.owner.getDocument();
    }

    public ListModel createListModel()
    {
        return factory.owner.getNodeAttributes();
    }

    final ValueListFactory factory;
}
