package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.model.data.ItemRef;

/**
 * Makes the form list chosen in the form source list the package's form list.
 */
class FormSourceListener implements SelectionListener<ItemRef> {
    final FormSourceList owner;

    FormSourceListener( FormSourceList owner ) {
        this.owner = owner;
    }

    @Override
    public void selected( int selectionIndex, ItemRef value ) {
        this.owner.owner.owner.setFormSelection( value );
    }
}
