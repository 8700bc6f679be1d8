/*
 * Binding factory that ignores its params and builds a FormListModel wired to the workspace's bus,
 * repository and form catalog, initializing it before returning so callers get a ready binding.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.designform.FormListModel;

class ConvertTaskFactory implements BindingFactory {

    final Workspace owner;
    ConvertTaskFactory(Workspace owner) { this.owner = owner; }

    @Override
    public Binding create(Object params) {
        FormListModel binding = new FormListModel(owner,
            owner.bus, owner.repository, owner.getFormCatalog()
        );
        binding.initialize();
        return binding;
    }
}
