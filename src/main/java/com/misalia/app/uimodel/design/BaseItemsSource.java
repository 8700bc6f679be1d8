/*
 * Base for the list sources that show the package's selection items and mark the ones a selected
 * form row refers to. Each subclass picks which ItemRef of a PackageItem is read and written.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.FilteredListModel;
import com.misalia.app.common.model.ItemSource;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.model.ModelProvider;
import com.misalia.app.domain.model.design.FormItem;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import javax.swing.ListModel;

abstract class BaseItemsSource implements ItemSource {
    final PackageEditModel owner;

    BaseItemsSource( PackageEditModel owner ) {
        this.owner = owner;
    }

    public final Object getValue() {
        return this.owner.getSelectedForm();
    }

    public final ListModel getListModel() {
        // With no package loaded, the items are null. With no selected row, the selection is null.
        // Both reach the adapter as they are.
        List items = this.owner.currentPackage == null ? null : this.owner.currentPackage.getSelectionItems();
        ItemRef selected = this.owner.getSelectedForm() == null ? null : getItems( this.owner.getSelectedForm() );

        // The owner and this source are handed to the adapter, through the selection listener, so
        // that changes in the list are tied back to this source.
        ModelProvider model = ( ModelProvider ) new ListModelAdapter( this.owner, items, selected, new ItemSelectionListener( this ) );

        return new FilteredListModel( model );
    }

    /**
     * This is the write side of the reference that getItems reads, for the same PackageItem.
     */
    abstract void setItems( PackageItem item, ItemRef<FormItem> items );

    abstract ItemRef<FormItem> getItems( PackageItem item );
}
