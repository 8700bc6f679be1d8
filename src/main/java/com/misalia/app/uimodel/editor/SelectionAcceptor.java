package com.misalia.app.uimodel.editor;

import com.misalia.app.document.model.entity.Element;
import com.misalia.base.model.value.DomainValue;

/**
 * Run by the selection handler when it accepts the chosen entry: the entry is stored as the
 * selection.
 */
class SelectionAcceptor implements Runnable {

    final ItemSelectionModel owner;
    final DomainValue<Element> selection;

    SelectionAcceptor(ItemSelectionModel owner, DomainValue<Element> selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public void run() {
        owner.storeSelection(selection);
    }
}
