/*
 * Binding factory that ignores its params and builds a DimensionPageModel from the workspace's
 * repository, bus, configuration and preferences, initializing it before returning.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.dimension.DimensionPageModel;

class ImportTaskFactory implements BindingFactory {

    final Workspace owner;
    ImportTaskFactory(Workspace owner) { this.owner = owner; }

    @Override
    public Binding create(Object params) {
        DimensionPageModel binding = new DimensionPageModel(owner,
                owner.repository, owner.bus, owner.configuration, owner.preferences
        );
        binding.initialize();
        return binding;
    }
}
