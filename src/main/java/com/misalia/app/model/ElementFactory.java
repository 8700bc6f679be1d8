/*
 * Creates elements for a Document's pool, each a TemplateAuthority bound to the owning document.
 * When an element is removed from the pool, it is passed on to the document's elements list unless
 * it is detached.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.Element;
import com.misalia.basis.util.collection.ItemFactory;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.collection.ItemListAdapter;

import java.io.Serializable;

class ElementFactory extends ItemListAdapter<Element> implements ItemFactory<Element>, Serializable
{
    private final Document owner;

    ElementFactory(Document owner)
    {
        this.owner = owner;
    }

    public Element create()
    {
        return new TemplateAuthority(owner);
    }

    @Override
    public void onRemove(ItemList<Element> pool, int index, Element obj)
    {
        // Detached elements are dropped. The cast below holds for every element this factory
        // created.
        if (obj.isDetached())
        {
            return;
        }

        owner.elements.add((TemplateAuthority)obj);
    }

    /**
     * Delegates to create, so each call yields a new element bound to the owner.
     */
    public Object newInstance()
    {
        return create();
    }
}
