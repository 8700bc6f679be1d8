/*
 * Binding factory that ignores params and returns an initialized RouteModel built from the
 * workspace's bus, configuration, repository and preferences.
 */
package com.misalia.app.uimodel.files;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.uimodel.routeselection.RouteModel;

class WriteTaskFactory implements BindingFactory {

    final Workspace owner;
    WriteTaskFactory(Workspace owner) { this.owner = owner; }

    @Override
    public Binding create(Object params) {
        RouteModel binding = new RouteModel(owner,
                owner.bus, owner.configuration, owner.repository, owner.preferences
        );
        binding.initialize();
        return binding;
    }
}
