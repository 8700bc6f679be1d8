package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.client.command.CommandBus;

/**
 * The Manager's model (the ProcessAdminPresenter) as the script list knows it: the model that shows
 * the view of an event for the object it happened to.
 */
public abstract class EventPresenter extends ApplicationModel {

    protected EventPresenter(CommandBus bus, String appKey, BundleLoader bundles, String roleName,
                             Configuration configuration, ResultListener listener) {
        super(bus, appKey, bundles, roleName, configuration, listener);
    }

    /** Shows the view of the event for the target (a script just selected). */
    public abstract void publish(ViewEvent event, Object target);
}
