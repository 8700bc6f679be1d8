package com.misalia.app.service.command.admin;

import com.misalia.app.admin.task.RetrieveSingleSignOnSettingTask;

/**
 * Whether the single sign-on settings may be managed: only while single sign-on is on.
 */
public class CanManageSettingsCommand extends RetrieveSingleSignOnSettingTask {

    public boolean getResult() {
        return isSingleSignOnEnabled();
    }
}
