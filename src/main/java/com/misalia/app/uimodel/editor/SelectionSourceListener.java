package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;

/**
 * Hands the entry chosen in the element list to the item selection, which asks its handler first.
 */
class SelectionSourceListener implements SelectionListener<DomainValue<Element>> {

    final SelectionSource owner;

    SelectionSourceListener(SelectionSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, DomainValue<Element> item) {
        owner.owner.commitSelection(item);
    }
}
