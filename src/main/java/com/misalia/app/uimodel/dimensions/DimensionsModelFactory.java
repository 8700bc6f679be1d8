/*
 * Supplies the dimension list to the list binding; both methods go through getDimensions, so the
 * first call may load the dimensions from the document.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.common.binding.WindowHolder;
import com.misalia.app.common.ui.ListProvider;

import javax.swing.ListModel;

class DimensionsModelFactory implements ListProvider {

    final DimensionsModel owner;

    DimensionsModelFactory(DimensionsModel model) { owner = model; }

    @Override public Object getListData() { return owner.getDimensions(); }
    @Override public ListModel createListModel() { return new WindowHolder(owner.getDimensions()); }
}
