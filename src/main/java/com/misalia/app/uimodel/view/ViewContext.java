package com.misalia.app.uimodel.view;

import com.misalia.app.common.framework.Configuration;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.service.ResultListener;
import com.misalia.client.command.CommandBus;

/**
 * The Manager's model as the process definitions' model knows it: the open application's cache
 * ({@link #getEntryHolder()}), the session's command bus, and whether a page of the design tree is
 * shown, the definitions being read only then.
 */
public abstract class ViewContext extends DesignPresenter {

    protected ViewContext(CommandBus bus, String appKey, BundleLoader bundles, String roleName,
                          Configuration configuration, ResultListener listener) {
        super(bus, appKey, bundles, roleName, configuration, listener);
    }

    /** Whether a page of the design tree is shown. */
    public abstract boolean isDesignEnabled();

    /** Tells the views of an event on a target (a definition selected): {@link #fireEvent}. */
    public void fire(ViewEvent event, Object target) {
        fireEvent(event, target);
    }
}
