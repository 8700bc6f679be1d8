package com.misalia.app.common.binding;

import com.misalia.app.common.ui.PropertyOwner;

/**
 * A model that holds the settings of a screen (005's browser): the {@link PropertyOwner} that
 * its notice actions work under.
 */
public abstract class SettingsHolder extends PropertyOwner {

    protected SettingsHolder() {
    }
}
