/*
 * Binding factory that ignores params and returns an initialized PermissionTableModel built on the
 * workspace's bus and repository.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.permission.PermissionTableModel;

class ScanTaskFactory implements BindingFactory {

    final Workspace owner;
    ScanTaskFactory(Workspace owner) { this.owner = owner; }

    @Override
    public Binding create(Object params) {
        PermissionTableModel binding = new PermissionTableModel(owner, owner.bus, owner.repository);
        binding.initialize();
        return binding;
    }
}
