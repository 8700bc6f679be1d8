/*
 * Supplies the package table: its rows are the items of the loaded package. The selected index of
 * this table is what getSelectedForm turns back into a PackageItem.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.TableModelProvider;
import com.misalia.app.common.model.TableRowModel;
import com.misalia.app.common.models.TableSource;
import com.misalia.app.domain.model.design.PackageItem;
import com.misalia.basis.util.collection.ItemList;

class ProcessSelectionSource implements TableSource<PackageItem> {
    final SelectionFactory owner;

    ProcessSelectionSource( SelectionFactory owner ) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.owner.currentPackage;
    }

    public TableModelProvider<PackageItem> getTableModel() {
        ItemList<PackageItem> items = this.owner.owner.currentPackage == null ? null : this.owner.owner.currentPackage.getItems();

        // Without a package the rows are null. ProcessTableModel provides the columns, and rows
        // use the default selection mode.
        return ( TableModelProvider ) new TableRowModel( this.owner.owner, items, SelectionMode.DEFAULT, new ProcessTableModel( this.owner.owner ), null );
    }
}
