package com.misalia.app.api.service.master;

/**
 * The system-wide settings that the master maintenance edits together: the languages, the
 * application list filtering, the application label constraints and the single sign-on setting.
 */
public interface MasterSettings {

    LocaleSet getLocaleSet();

    AuthSettings getAuthSettings();

    LogSettings getLogSettings();

    FpSettings getFpSettings();
}
