/*
 * Maps the form's label and name field calls onto the abstract system and settings accessors. The
 * label is read from and written to a SystemInfo, and the name a Settings; a null value clears the
 * field. Editable, enabled and pending-change states come from isReadOnly, isLoading and isReady.
 */
package com.misalia.base.config.system;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * Gives the form's label and name fields of a {@link SettingsProvider} through its system and
 * settings.
 */
public abstract class SettingsProviderBase implements SettingsProvider {

    @Override
    public Label label() {
        SystemInfo system = getSystem();
        return system == null ? null : system.label();
    }

    @Override
    public void setLabel(Label label) {
        setSystem(label == null ? null : new SystemInfo(label));
    }

    @Override
    public boolean isEditable() {
        return !isReadOnly();
    }

    @Override
    public LocalizedString getName() {
        Settings settings = getSettings();
        return settings == null ? null : settings.getName();
    }

    @Override
    public void setName(LocalizedString name) {
        setSettings(name == null ? null : new Settings(name));
    }

    @Override
    public boolean isEnabled() {
        return !isLoading();
    }

    @Override
    public boolean hasPendingChange() {
        // Passes isReady through unchanged, since that flag is what marks a pending change that
        // locks the form.
        return isReady();
    }
}
