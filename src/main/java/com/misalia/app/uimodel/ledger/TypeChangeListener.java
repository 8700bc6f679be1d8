/*
 * Handles a listing-type selection by storing the chosen ListingType in the document and firing a
 * change on the owner; selected is the untyped ChoiceListener entry point that casts the value and
 * delegates to onSelected.
 */
package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.config.ListingType;
import com.misalia.app.common.model.ChoiceListener;

class TypeChangeListener implements ChoiceListener<ListingType> {
    final ColumnConfigModel owner;

    TypeChangeListener(ColumnConfigModel owner) {
        this.owner = owner;
    }

    public void onSelected(int i, ListingType value) {
        this.owner.document.setType(value);
        this.owner.fireChanged();
    }

    @Override
    public void selected(int i, Object value) {
        this.onSelected(i, (ListingType) value);
    }
}
