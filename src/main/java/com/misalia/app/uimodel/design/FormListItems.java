/*
 * Item source for the route list. It binds the selected package item's form items reference,
 * reading it with getFormItemsRef and writing it with setFormItemsRef. List building comes from
 * BaseItemsSource.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.domain.model.design.FormItem;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.model.data.ItemRef;

class FormListItems extends BaseItemsSource {
    final FormListFactory owner;

    FormListItems( FormListFactory owner ) {
        super( owner.owner );

        this.owner = owner;
    }

    @Override
    ItemRef<FormItem> getItems( PackageItem item ) {
        return item.getFormItemsRef();
    }

    @Override
    void setItems( PackageItem item, ItemRef<FormItem> items ) {
        item.setFormItemsRef( items );
    }
}
