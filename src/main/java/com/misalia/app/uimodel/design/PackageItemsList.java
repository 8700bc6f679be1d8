/*
 * Item source for the package label list. It reads each selected package item's form list
 * reference. List building comes from BaseItemsSource.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.FormItem;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.model.data.ItemRef;

class PackageItemsList extends BaseItemsSource {
    final PackageListFactory owner;

    PackageItemsList( PackageListFactory owner ) {
        super( owner.owner );

        this.owner = owner;
    }

    @Override
    ItemRef<FormItem> getItems( PackageItem item ) {
        // This is the same reference that column 0 of the package table shows.
        return item.getFormList();
    }

    @Override
    void setItems( PackageItem item, ItemRef<FormItem> items ) {
    }
}
