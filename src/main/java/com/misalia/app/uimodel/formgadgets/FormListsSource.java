/*
 * Supplies FormGadgets' list of form lists as a list model, keyed on the current query result,
 * with the selected list as its current item and a listener built from this source.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.data.model.form.FormList;
import com.misalia.basis.entity.core.EntityRef;

import javax.swing.ListModel;

class FormListsSource
    implements ListModelSource
{
    final FormGadgets owner;

    FormListsSource(FormGadgets owner) {
        this.owner = owner;
    }

    /**
     * The key is the query object itself, and loadData assigns a new result to it on each run.
     */
    public Object getKey() {
        return owner.context_formLists;
    }

    /**
     * Before loadData, context_formLists is null and the model gets null items.
     */
    public ListModel createModel() {
        return new SelectableListModel<EntityRef<FormList>>(
            owner,
            owner.context_formLists == null ? null : owner.context_formLists.getFormLists(),
            owner.getSelectedFormListRef(),
            new EnterKeyListener(this));
    }
}
