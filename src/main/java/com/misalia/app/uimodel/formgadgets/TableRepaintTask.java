/*
 * Passes each form picked in a list on to setSelectedForm of the details source's owner; the
 * pick's index goes unused.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.data.model.form.FormInfo;
import com.misalia.basis.entity.core.EntityRef;

/**
 * Selects the form that is picked in the form list.
 */
class TableRepaintTask implements SelectionListener<EntityRef<FormInfo>> {

    final FormDetailsSource owner;

    TableRepaintTask(FormDetailsSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, EntityRef<FormInfo> form) {
        // owner.owner is read at each call, so that link must be set before any selection arrives.
        owner.owner.setSelectedForm(form);
    }
}
