package com.misalia.app.common.binding;

import com.misalia.app.common.ui.PropertyOwner;

/**
 * A model that holds the settings of a screen (the browser): the {@link PropertyOwner} that
 * its notice actions work under.
 */
public abstract class SettingsHolder extends PropertyOwner {

    protected SettingsHolder() {
    }
}
