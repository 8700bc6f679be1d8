package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * The base of the settings and editor models (the name that the Contributor and Browser screens use for {@link PropertyOwner}).
 */
public abstract class SettingsModel extends PropertyOwner {

    protected SettingsModel() {
        super();
    }

    protected SettingsModel(ModelContext context) {
        super(context);
    }

    protected SettingsModel(PropertyOwner parent) {
        super(parent);
    }

    protected SettingsModel(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected SettingsModel(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }
}
