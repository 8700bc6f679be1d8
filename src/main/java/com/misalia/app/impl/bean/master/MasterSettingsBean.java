/*
 * Groups an int version with the locale set, auth, log and FpSettings parts into one serializable
 * value that serves as both MasterSettings and ServerSettings; the constructor is the only place
 * any field is set.
 */
package com.misalia.app.impl.bean.master;

import com.misalia.app.data.model.entity.ServerSettings;
import com.misalia.app.api.service.master.AuthSettings;
import com.misalia.app.api.service.master.FpSettings;
import com.misalia.app.api.service.master.LocaleSet;
import com.misalia.app.api.service.master.LogSettings;
import com.misalia.app.api.service.master.MasterSettings;

import java.io.Serializable;

/**
 * The master settings as read at one version of the system record; applying them checks that
 * version.
 */
public class MasterSettingsBean implements MasterSettings, ServerSettings, Serializable {

    /**
     * All five fields are final and stored as passed, without null checks, so a part may be null,
     * and each part stays as mutable as its own type allows.
     */
    private final int version;
    private final LocaleSet localeSet;
    private final AuthSettings authSettings;
    private final LogSettings logSettings;
    private final FpSettings fpSettings;

    public MasterSettingsBean(final int version, final LocaleSet localeSet, final AuthSettings authSettings,
            final LogSettings logSettings, final FpSettings fpSettings) {
        this.version = version;
        this.localeSet = localeSet;
        this.authSettings = authSettings;
        this.logSettings = logSettings;
        this.fpSettings = fpSettings;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public LocaleSet getLocaleSet() {
        return localeSet;
    }

    @Override
    public AuthSettings getAuthSettings() {
        return authSettings;
    }

    @Override
    public LogSettings getLogSettings() {
        return logSettings;
    }

    @Override
    public FpSettings getFpSettings() {
        return fpSettings;
    }
}
