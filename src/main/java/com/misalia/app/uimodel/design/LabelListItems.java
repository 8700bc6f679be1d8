/*
 * Item source for the label list. It binds the selected package item's label items, reading them
 * with getLabelItems and writing them with setLabelItems. List building comes from
 * BaseItemsSource.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.FormItem;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.model.data.ItemRef;

class LabelListItems extends BaseItemsSource {
    final LabelListFactory owner;

    LabelListItems( LabelListFactory owner ) {
        super( owner.owner );

        this.owner = owner;
    }

    @Override
    ItemRef<FormItem> getItems( PackageItem item ) {
        return item.getLabelItems();
    }

    @Override
    void setItems( PackageItem item, ItemRef<FormItem> items ) {
        item.setLabelItems( items );
    }
}
