/*
 * Adapts DimensionListModel to a list source. Both the bound value and each new Swing list model
 * come from getDimensions, which may load the ledger's dimensions on its first call.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.ui.ReferenceListModel;

import javax.swing.ListModel;

class DimensionListSource implements ListSource {

    final DimensionListModel owner;

    DimensionListSource(final DimensionListModel owner) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.getDimensions();
    }

    public ListModel createListModel() {
        return new ReferenceListModel(
                this.owner.getDimensions());
    }
}
