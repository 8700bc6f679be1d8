/*
 * Callback that posts DESIGN_FORM_LIST_ROOT_SELECTED on the owning tab's manager selection bus.
 * FormDesignTab gives one, bound to itself, to each FormListPanel it builds.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.Callback;
import com.misalia.app.uimodel.admin.PermissionEvent;

class FormDesignSelectListener implements Callback {
    final FormDesignTab tab;
    
    FormDesignSelectListener(final FormDesignTab tab) {
        this.tab = tab;
    }

    @Override
    public void invoke() {              
        tab.manager.selectionBus.select(PermissionEvent.DESIGN_FORM_LIST_ROOT_SELECTED);
    }   
}
