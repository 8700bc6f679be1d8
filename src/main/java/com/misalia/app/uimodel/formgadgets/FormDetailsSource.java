/*
 * Builds the selectable list of forms in the FormGadgets' selected form list, keyed on that
 * selected list ref.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.data.model.form.FormInfo;
import com.misalia.basis.entity.core.EntityRef;

import javax.swing.ListModel;

class FormDetailsSource
    implements ListModelSource
{
    final FormGadgets owner;

    FormDetailsSource(FormGadgets owner) {
        this.owner = owner;
    }

    public Object getKey() {
        return owner.context_selectedFormList;
    }

    public ListModel createModel() {
        // The initial selection is the selected form ref, which is null right after
        // setSelectedFormList changes the list.
        return new SelectableListModel<EntityRef<FormInfo>>(
                owner,
                owner.getFormsForList(),
                owner.getSelectedFormRef(),
                new TableRepaintTask(this));
    }
}
