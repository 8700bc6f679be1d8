/*
 * Exposes DesignModel's form definitions as a list. The value and the list both go through
 * getProcessDefs, which loads the forms on first use or after refreshSettings has cleared them.
 */
package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.ItemSource;
import com.misalia.app.common.model.ListModelAdapter;

import javax.swing.ListModel;

class ProcessListSource implements ItemSource {
    final ProcessListFactory owner;

    ProcessListSource( ProcessListFactory owner ) {
        this.owner = owner;
    }

    public Object getValue() {
        return this.owner.owner.getProcessDefs();
    }

    public ListModel getListModel() {
        return new ListModelAdapter( this.owner.owner.getProcessDefs() );
    }
}
