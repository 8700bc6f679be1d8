/*
 * Settings-provider view over a CreationModel: getters read the model's system and settings
 * fields, and setters write those fields and then refresh the model. The locale list comes from
 * the model, read-only is always false, and both the ready and loading states mirror the model's
 * busy flag.
 */
package com.misalia.app.uimodel.files;

import com.misalia.base.config.system.Settings;
import com.misalia.base.config.system.SettingsProviderBase;
import com.misalia.base.config.system.SystemInfo;

import java.util.Locale;

final class SettingsAdapter extends SettingsProviderBase {


    final CreationModel owner;
    SettingsAdapter(CreationModel owner) { this.owner = owner; }

    @Override
    public SystemInfo getSystem() { return owner.system; }
    @Override
    public void setSystem(SystemInfo system) {
        owner.system = system;
        owner.refresh();
    }

    @Override
    public boolean isReady() { return owner.isBusy(); }

    @Override
    public Settings getSettings() { return owner.settings; }
    @Override
    public void setSettings(Settings settings) {
        owner.settings = settings;
        owner.refresh();
    }

    @Override
    public boolean isLoading() { return owner.isBusy(); }
    @Override
    public boolean isReadOnly() { return false; }

    @Override
    public Locale[] getLocales() { return owner.availableLocales(); }
}
