package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.data.model.form.FormList;
import com.misalia.basis.entity.core.EntityRef;

/**
 * Selects the form list that is picked in the list of form lists.
 */
class EnterKeyListener implements SelectionListener<EntityRef<FormList>> {

    final FormListsSource owner;

    EnterKeyListener(FormListsSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, EntityRef<FormList> formList) {
        owner.owner.setSelectedFormList(formList);
    }
}
