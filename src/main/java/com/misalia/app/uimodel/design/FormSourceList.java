/*
 * Builds the list of form lists for the package that is loaded. The package's current form
 * reference is marked as selected, and a FormSourceListener on this source is attached to the
 * list.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemSource;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import javax.swing.ListModel;

class FormSourceList implements ItemSource {
    final FormSourceFactory owner;

    FormSourceList( FormSourceFactory owner ) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.owner.currentPackage;
    }

    public ListModel getListModel() {
        // Both values are null while no package is loaded, for example before initialize has run,
        // so the adapter receives an empty binding.
        List forms = this.owner.owner.currentPackage == null ? null : this.owner.owner.currentPackage.getFormLists();
        ItemRef selected = this.owner.owner.currentPackage == null ? null : this.owner.owner.currentPackage.getFormRef();

        return new ListModelAdapter( this.owner.owner, forms, selected, new FormSourceListener( this ) );
    }
}
