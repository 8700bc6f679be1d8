/*
 * Builds the header list of the loaded package and marks the route of the selected form row. No
 * change listener is passed, so the list is only shown.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemSource;
import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.basis.model.data.ItemRef;

import java.util.List;

import javax.swing.ListModel;

class HeaderSource implements ItemSource {
    final HeaderFactory owner;

    HeaderSource( HeaderFactory owner ) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.owner.getSelectedForm();
    }

    public ListModel getListModel() {
        List headers = this.owner.owner.currentPackage == null ? null : this.owner.owner.currentPackage.getHeaderList();
        // The headers depend only on the package, while the marked route depends on the row
        // selection. With a package but no selected row, all headers appear and none is marked.
        ItemRef route = this.owner.owner.getSelectedForm() == null ? null : this.owner.owner.getSelectedForm().getRoute();

        return new ListModelAdapter( this.owner.owner, headers, route );
    }
}
