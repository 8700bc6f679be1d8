/*
 * Feeds the form list binding. The snapshot is the list model's form list, and each new list model
 * wraps that list, which is loaded first if needed.
 */
package com.misalia.app.uimodel.designform;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class FormListSource implements ListSource {
    final FormListFactory holder;

    FormListSource(FormListFactory holder) {
        super();
        this.holder = holder;
    }

    public Object getSnapshot() {
        return holder.owner.getForms();
    }

    public ListModel createListModel() {
        return new ItemListModel(holder.owner.getForms());
    }
}
