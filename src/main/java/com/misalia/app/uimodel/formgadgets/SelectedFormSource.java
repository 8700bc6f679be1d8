/*
 * Feeds the FormGadgets' lazy tree. Its key is the last form-list query result and its model is
 * the tree that loadData built from it; both are null before loading.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.ui.TreeModelSource;

class SelectedFormSource
    implements TreeModelSource
{
    final FormGadgets owner;

    SelectedFormSource(FormGadgets owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.context_formLists;
    }

    public TreeModelProvider createModel() {
        return owner.context_formListsSource;
    }
}
