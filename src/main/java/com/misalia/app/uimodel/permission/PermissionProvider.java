/*
 * Creates the list binding of a PermissionTableModel. Each create call wraps a new
 * PermissionListSource built on this provider, and that source reaches the table model's entries
 * through owner.
 */
package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class PermissionProvider implements BindingFactory {

    final PermissionTableModel owner;

    PermissionProvider(PermissionTableModel owner) {

        this.owner = owner;
    }

    public Binding create(Object model) {

        return new ListBinding(new PermissionListSource(this));
    }
}
