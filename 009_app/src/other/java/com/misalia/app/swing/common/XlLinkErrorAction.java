/*
 * Reports a missing XlLink license as an error. The action is enabled only when the settings say a
 * license is required but not available. Performing it throws a FormException whose message is
 * built from the license path and the context locale.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.Action2;
import com.misalia.app.xllink.XlLink;
import com.misalia.base.context.runtime.AppContext;
import com.misalia.base.error.FormException;
import com.misalia.base.error.FormMessage;
import com.misalia.config.settings.AppSettings;

/**
 * Action that reports the XlLink error message by throwing it.
 */
class XlLinkErrorAction extends Action2 {
    final AppSettings license;
    final AppContext context;

    XlLinkErrorAction(AppSettings license, AppContext context) {
        this.license = license;
        this.context = context;
    }

    @Override
    public boolean canPerform() {
        return license.isRequired() && !license.isAvailable();
    }

    @Override
    protected void execute() {
        FormMessage message = XlLink.createMessage(license.getPath(), context.getLocale());
        // The error reaches the caller only by propagating out of execute; nothing here catches
        // it.
        throw new FormException(message);
    }

}
