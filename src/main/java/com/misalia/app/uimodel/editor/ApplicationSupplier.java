/*
 * Supplies the owning model's current application info, or null when none is set. get returns the
 * same value untyped.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ModelSupplier;
import com.misalia.app.remote.api.model.ApplicationInfo;

class ApplicationSupplier implements ModelSupplier<ApplicationInfo> {

    final ApplicationModel owner;

    ApplicationSupplier(ApplicationModel owner) {
        this.owner = owner;
    }

    public ApplicationInfo getApplication() {
        return owner.getApplicationInfo();
    }

    @Override
    public Object get() {
        return getApplication();
    }

}
