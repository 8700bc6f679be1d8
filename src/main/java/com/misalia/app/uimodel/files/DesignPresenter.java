package com.misalia.app.uimodel.files;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.client.command.CommandBus;

/**
 * The Manager's model (the ProcessAdminPresenter) as the translation-table and access-permission
 * lists know it: whether an application is open to list, the client's settings, and the view of an
 * event.
 */
public abstract class DesignPresenter extends EventPresenter {

    protected DesignPresenter(CommandBus bus, String appKey, BundleLoader bundles, String roleName,
                              Configuration configuration, ResultListener listener) {
        super(bus, appKey, bundles, roleName, configuration, listener);
    }

    /** Whether an application is open, so its lists can be read. */
    public abstract boolean isAvailable();

    public abstract Configuration getConfiguration();

    /** Tells the views that the event happened to the target. */
    public abstract void fireEvent(ViewEvent event, Object target);

    /** The server's data changed (an item deleted from its page): the navigator's lists, if any, are read again. */
    public void reload() {
    }
}
