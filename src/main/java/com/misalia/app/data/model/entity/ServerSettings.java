package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.MasterSettings;

/**
 * The system settings as the settings screen edits them: the master settings (languages,
 * application list filtering, label constraints, single sign-on), each part as the screen's models
 * edit it. The server reads and applies them as master settings
 * ({@code LoadServerSettingsCommand}, {@code SaveServerSettingsCommand}).
 */
public interface ServerSettings extends MasterSettings {

    /** The application list filtering. */
    default ServerAccount getAccount() {
        return (ServerAccount) getAuthSettings();
    }

    /** The languages. */
    default AccountSetting getAccountSetting() {
        return (AccountSetting) getLocaleSet();
    }

    /** The single sign-on setting. */
    default TaskSetting getTaskSetting() {
        return (TaskSetting) getFpSettings();
    }

    /** The two application label constraints. */
    default LabelPatterns getPatterns() {
        return new LabelPatterns(getLogSettings());
    }
}
