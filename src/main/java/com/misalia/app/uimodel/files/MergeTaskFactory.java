/*
 * Binding factory that ignores params and returns an initialized DimensionListModel on its owner's
 * bus and repository; unlike the other factories in this package, its owner is a FileManagerModel
 * rather than a Workspace.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.dimension2.DimensionListModel;

class MergeTaskFactory implements BindingFactory {

    final FileManagerModel owner;
    MergeTaskFactory(FileManagerModel owner) { this.owner = owner; }

    @Override
    public Binding create(Object params) {
        DimensionListModel binding = new DimensionListModel(owner, owner.bus, owner.repository);
        binding.initialize();
        return binding;
    }
}
